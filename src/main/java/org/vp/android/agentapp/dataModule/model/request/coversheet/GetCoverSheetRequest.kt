/*
 * Request model holding one nullable folder code and extending BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.coversheet

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

/**
 * Omitting cd_Folder leaves it null.
 */
data class GetCoverSheetRequest(
    /// <summary>
    /// File number
    /// </summary>
    var cd_Folder: String? = null
) : BaseRequest()
