/*
 * Serializable reply holding a status and cd_Folder, both null when absent.
 */
package org.vp.android.agentapp.dataModule.model.response.folders

import kotlinx.serialization.Serializable

@Serializable
data class CreateFolderSuccessResponse(
    val status: String? = null,
    val cd_Folder: String? = null
)
