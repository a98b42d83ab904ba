/*
 * Writes the cd_Contact field of an AddCellRequest into a Ktor FormBuilder for the email-cell
 * form, and replaces a null code with an empty string.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest

internal class AddEmailCellFormLambda(private val request: AddCellRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cd_Contact", request.cd_Contact ?: "")
    }
}

/**
 * The lambda is created and applied in one step, so the request's value is read when this call
 * runs.
 */
internal fun FormBuilder.addEmailCellFormBlock(request: AddCellRequest) = AddEmailCellFormLambda(request)(this)
