/*
 * Appends the contact code of an AddCellRequest to a Ktor FormBuilder for the phone-cell form, and
 * falls back to an empty string on null.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest

internal class AddPhoneCellFormLambda(private val request: AddCellRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cd_Contact", request.cd_Contact ?: "")
    }
}

/**
 * Each call builds a one-use lambda over the request and invokes it on this builder straight away.
 */
internal fun FormBuilder.addPhoneCellFormBlock(request: AddCellRequest) = AddPhoneCellFormLambda(request)(this)
