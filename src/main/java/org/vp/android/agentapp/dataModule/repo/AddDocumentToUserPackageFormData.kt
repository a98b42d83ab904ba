/*
 * Fills a Ktor form with the document and package codes of an AddDocumentToUserPackageRequest,
 * when invoked as a FormBuilder lambda.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest

internal class AddDocumentToUserPackageFormData(
    private val request: AddDocumentToUserPackageRequest
) :(FormBuilder) -> Unit{

    override fun invoke(formData: FormBuilder) {
        // Null values become empty strings, so each key is still sent.
        formData.append("cdDocs" , request.cdDocs?: "")
        formData.append("cdDMPackage" , request.cdDMPackage?: "")
    }
}
