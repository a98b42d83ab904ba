/*
 * Fills a Ktor form with the folder and document codes of an AddDocumentToFolderRequest, when
 * invoked as a FormBuilder lambda.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest

internal class AddDocumentToFolderFormData(
    private val request: AddDocumentToFolderRequest
): (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        // A null code is sent as an empty field, so both keys are always present.
        formData.append("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER ?: "")
        formData.append("TMDI_CD_DOC", request.TMDI_CD_DOC ?: "")
    }
}
