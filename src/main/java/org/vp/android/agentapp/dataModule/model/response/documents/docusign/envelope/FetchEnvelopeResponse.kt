package org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc

/**
 * Answer of docuSign/fetchEnvelope. It is also a navigation argument, hence Parcelable.
 */
@Parcelize
@Serializable
data class FetchEnvelopeResponse(
    @PersistState val DSE_CD_ENVELOPE: String? = null,
    @PersistState val DSE_DS_ENVELOPENAME: String? = null,
    @PersistState val DSE_DS_EMAILSUBJECT: String? = null,
    @PersistState val DSE_DS_EMAILBLURB: String? = null,
    @PersistState val DSE_DS_SENDINGSTATUS: String? = null,
    @PersistState val DSD_SUMMARY: List<DSDSummeryDoc>? = arrayListOf()
) : Parcelable
