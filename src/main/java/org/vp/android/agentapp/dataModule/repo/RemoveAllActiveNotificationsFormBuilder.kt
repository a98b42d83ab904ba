/*
 * Supplies the single contact field of the form for removing all active notifications, as a
 * callable form block.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.RemoveAllActiveNotificationsRequest

internal class RemoveAllActiveNotificationsFormBuilder(
    private val request: RemoveAllActiveNotificationsRequest
) : (FormBuilder) -> Unit {
    /**
     * A null contact is sent as an empty string rather than being left out.
     */
    override fun invoke(builder: FormBuilder) {
        builder.append("cd_Contact", request.cd_Contact ?: "")
    }
}
