package org.vp.android.agentapp.dataModule.model.request.coversheet

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

/// <summary>
/// Sends updated cover sheet contact information
/// </summary>
@kotlinx.serialization.Serializable
data class UpdateCoverSheetRequest(
    /// <summary>
    /// File number
    /// </summary>
    var cd_Folder: String? = null,
    /// <summary>
    /// Unique identifier for the contact
    /// </summary>
    var DMCC_CD_CONTACT: String? = null,
    /// <summary>
    /// Contact type
    /// </summary>
    var DMCC_TP_CONTACT: String? = null,
    /// <summary>
    /// Path to the template that was selected on the client side
    /// </summary>
    var DMT_DS_TEMPLATE: String? = null
) : BaseRequest()
