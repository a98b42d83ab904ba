package org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One signature document of an envelope. It is also a navigation argument, hence Parcelable.
 */
@Parcelize
@Serializable
data class DSDSummeryDoc(
    @PersistState val DSD_CD_DOCUMENT: String? = null,
    @PersistState val DSD_DS_NAME: String? = null,
    @PersistState val DSD_DS_DESCRIPTION: String? = null,
    @PersistState val DSD_DT_LASTUPDATED: String? = null
) : Parcelable
