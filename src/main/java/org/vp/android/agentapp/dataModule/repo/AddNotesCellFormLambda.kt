/*
 * Fills the notes-cell form with one field, cd_Contact, taken from an AddCellRequest; if that code
 * is null, an empty string is sent.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest

internal class AddNotesCellFormLambda(private val request: AddCellRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cd_Contact", request.cd_Contact ?: "")
    }
}

/**
 * This extension can be called as a line in a FormBuilder block; each call appends another
 * cd_Contact entry.
 */
internal fun FormBuilder.addNotesCellFormBlock(request: AddCellRequest) = AddNotesCellFormLambda(request)(this)
