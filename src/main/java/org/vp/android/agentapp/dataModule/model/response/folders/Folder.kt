package org.vp.android.agentapp.dataModule.model.response.folders

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One document folder of fetchDocumentFolderSummary. It is also a navigation argument, hence
 * Parcelable. Every key may be missing, so all default to null.
 */
@Parcelize
@Serializable
data class Folder(
    @PersistState val id: String? = null,
    @PersistState val DMFC_CD_FOLDER: String? = null,
    @PersistState val DMFC_NM_FOLDER: String? = null,
    @PersistState val DMFC_DS_ARGS1: String? = null,
    @PersistState val DMFC_C_FOLDER_ID: String? = null,
    @PersistState val DOCUMENT_COUNT: String? = null,
    @PersistState val DOCUSIGN_COUNT: String? = null
) : Parcelable
