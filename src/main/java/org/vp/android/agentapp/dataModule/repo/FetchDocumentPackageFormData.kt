/*
 * Fills a Ktor form with the document code and the flat flag of a FetchDocumentPackageRequest.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest

internal class FetchDocumentPackageFormData(
    private val request: FetchDocumentPackageRequest
) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.append("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC ?: "")
            // The flat key is always sent, and a null flag falls back to "f".
            formData.append("flat", request.flat ?: "f")
    }

}
