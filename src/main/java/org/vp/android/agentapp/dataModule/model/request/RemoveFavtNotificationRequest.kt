/*
 * Request identifying one favorite notification by ID, with the inherited sync date.
 */
package org.vp.android.agentapp.dataModule.model.request

data class RemoveFavtNotificationRequest(
    var cd_FavoriteNotificationID: String? = null
): BaseRequest()
