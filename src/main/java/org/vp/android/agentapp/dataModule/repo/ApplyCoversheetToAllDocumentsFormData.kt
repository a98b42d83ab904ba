/*
 * Fills a Ktor form with the two folder fields of an ApplyCoversheetToDocumentsRequest, cd_Folder
 * and DMFD_CD_FOLDER.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.ApplyCoversheetToDocumentsRequest

internal class ApplyCoversheetToAllDocumentsFormData(
    private val request: ApplyCoversheetToDocumentsRequest
) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        // Both keys are always appended, and a null field is sent as an empty string rather than
        // left out.
        formData.append("cd_Folder", request.cd_Folder ?: "")
            formData.append("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER ?: "")
    }
}
