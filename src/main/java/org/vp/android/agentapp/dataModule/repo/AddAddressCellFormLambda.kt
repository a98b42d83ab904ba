/*
 * Adds a single cd_Contact field from an AddCellRequest to a Ktor multipart FormBuilder, and sends
 * an empty string when the contact code is null.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest

internal class AddAddressCellFormLambda(private val request: AddCellRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cd_Contact", request.cd_Contact ?: "")
    }
}

/**
 * Builds a new lambda on each call and runs it at once on the receiver, so it can be used inside a
 * form-building block.
 */
internal fun FormBuilder.addAddressCellFormBlock(request: AddCellRequest) = AddAddressCellFormLambda(request)(this)
