/*
 * Sends a SaveContactRequest as one multipart field, context, holding whatever the request's
 * convertToString returns.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest

internal class ContactDetailFromContextFormLambda(private val request: SaveContactRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        // A null result from convertToString still produces the field, with an empty value.
        formData.append("context", request.convertToString() ?: "")
    }
}

/**
 * Wraps and applies the lambda in one call, so it can be used inside a form block.
 */
internal fun FormBuilder.contactDetailFormBlock(request: SaveContactRequest) = ContactDetailFromContextFormLambda(request)(this)
