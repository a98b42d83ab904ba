package org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One envelope of a folder's DocuSign inventory.
 */
@Parcelize
@Serializable
data class DSESUMMARY(
    @PersistState val DSE_CD_ENVELOPE: String? = null,
    @PersistState val DSE_DS_ENVELOPENAME: String? = null,
    @PersistState val DSE_DT_CREATED: String? = null,
    @PersistState val DSE_DT_SENT: String? = null,
    @PersistState val DSE_DS_STATUS: String? = null
) : Parcelable
