/*
 * Request body carrying an optional contact code, plus the inherited sync date.
 */
package org.vp.android.agentapp.dataModule.model.request

data class AppNotificationRequest(var cd_Contact: String? = null): BaseRequest()
