/*
 * Fills a Ktor form with the document code of a FetchDocumentPackageRequest and, only if it is
 * set, its flat flag.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest

internal class FetchDocumentFormData(
    private val request: FetchDocumentPackageRequest
) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.append("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC ?: "")
            // Unlike FetchDocumentPackageFormData, a null flat is left out of the form entirely
            // instead of getting a default.
            request.flat?.let { flag ->
                formData.append("flat", flag)
            }
    }

}
