/*
 * Fills a Ktor form with the single cd_Folder field of a GetTypesAndValuesRequest, sending an
 * empty string when it is null.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.GetTypesAndValuesRequest

internal class GetTypesAndValuesForFolderFormData(
    private val request: GetTypesAndValuesRequest
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cd_Folder", request.cd_Folder ?: "")
    }

}
