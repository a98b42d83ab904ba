/*
 * Request carrying only a contact code, plus the inherited sync date.
 */
package org.vp.android.agentapp.dataModule.model.request

data class RemoveAllActiveNotificationsRequest(var cd_Contact: String? = null): BaseRequest()
