package org.vp.android.agentapp.dataModule.model.request.coversheet

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

/**
 * Loads the cover sheet into one document; both keys default to null.
 */
data class LoadCoverSheetToDocumentRequest(
    /// <summary>
    /// File number
    /// </summary>
    var cd_Folder: String? = null,
    /// <summary>
    /// Key to the target document to request the cover sheet
    /// </summary>
    var DMFD_CD_DM_DOC: String? = null
) : BaseRequest()
