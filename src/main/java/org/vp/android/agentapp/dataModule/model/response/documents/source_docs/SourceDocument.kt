package org.vp.android.agentapp.dataModule.model.response.documents.source_docs

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One library document of fetchSourceDocumentSummary. Entries without TMDI_DS_EXTENSION are
 * dropped by the repository.
 */
@Parcelize
@Serializable
data class SourceDocument(
    @PersistState val TMDI_CD_DOC: String? = null,
    @PersistState val TMDI_NM_DOCUMENT: String? = null,
    @PersistState val TMDI_DS_DOCDESC: String? = null,
    @PersistState val TMDI_DT_LASTUPDATED: String? = null,
    @PersistState val TMDI_DS_EXTENSION: String? = null
) : Parcelable
