/*
 * Request whose processToCall defaults to "loadSelf", while the folder, MLS, agent and contact
 * codes all stay null unless set.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class LoadCoverSheetItemRequest(
    val cd_Folder: String? = null,
    val processToCall: String? = "loadSelf",
    val cd_MLS: String? = null,
    val cd_Agent: String? = null,
    val cd_Contact: String? = null,
) : BaseRequest()
