/*
 * Supplies the form fields for removing one active notification, as a function object that a Ktor
 * form block can call.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.RemoveActiveNotificationRequest

internal class RemoveActiveNotificationFormBuilder(
    private val request: RemoveActiveNotificationRequest
) : (FormBuilder) -> Unit {
    /**
     * Null IDs become empty strings, so both keys are always sent, in this order.
     */
    override fun invoke(builder: FormBuilder) {
        builder.append("cd_SearchNotificationID", request.cd_SearchNotificationID ?: "")
        builder.append("cd_Contact", request.cd_Contact ?: "")
    }
}
