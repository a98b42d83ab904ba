/*
 * Request pairing a search notification ID with a contact code, both optional.
 */
package org.vp.android.agentapp.dataModule.model.request

data class RemoveActiveNotificationRequest(
    var cd_SearchNotificationID: String? = null, var cd_Contact: String? = null
): BaseRequest()
