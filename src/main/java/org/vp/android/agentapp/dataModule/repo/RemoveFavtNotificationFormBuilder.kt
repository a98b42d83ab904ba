/*
 * Fills the form for this request with its cd_FavoriteNotificationID field. A null ID is sent as
 * an empty string, so the key is always present.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.RemoveFavtNotificationRequest

internal class RemoveFavtNotificationFormBuilder(
    private val request: RemoveFavtNotificationRequest
) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        builder.append("cd_FavoriteNotificationID", request.cd_FavoriteNotificationID ?: "")
    }
}
