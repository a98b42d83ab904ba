/*
 * Request naming one search notification by ID; the sync date is inherited.
 */
package org.vp.android.agentapp.dataModule.model.request

data class FetchNotificationRequest(var cd_SearchNotificationID: String? = null): BaseRequest()
