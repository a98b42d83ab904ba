/*
 * Request body carrying the device, site and user alias for a forced login, built on BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.switch_user

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class ForceLoginRequest(
    val device: String,
    val site: String,
    val useridalias: String
) : BaseRequest()
