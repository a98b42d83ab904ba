/*
 * Fills a Ktor form for a LoadCoverSheetItemRequest with three fields that are always present and
 * up to three optional ones.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.LoadCoverSheetItemRequest

internal class LoadCoverSheetItemFormData(
    private val request: LoadCoverSheetItemRequest
):(FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.apply {
            append("cd_Folder", request.cd_Folder?: "")
            append("processToCall", request.processToCall?: "")
            // The agent code goes under this key even when it is null, as an empty string, and is
            // sent again as cd_Agent only when it is set.
            append("SESS_U_CD_AGENT", request.cd_Agent?: "")
            // Each optional code is appended only when non-null, so an absent code leaves no key
            // in the form.
            request.cd_MLS?.let { append("cd_MLS", it) }
            request.cd_Agent?.let { append("cd_Agent", it) }
            request.cd_Contact?.let { append("cd_Contact", it) }

        }
    }



}
