/*
 * Fills the form for updating a cover sheet with the folder code and the DMT_DS_TEMPLATE value.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest

internal class UpdateCoverSheetFormBuilder(
    private val request: UpdateCoverSheetRequest
) : (FormBuilder) -> Unit {
    /**
     * Nulls become empty strings, so both keys are always sent.
     */
    override fun invoke(builder: FormBuilder) {
        builder.append("cd_Folder", request.cd_Folder ?: "")
        builder.append("DMT_DS_TEMPLATE", request.DMT_DS_TEMPLATE ?: "")
    }
}
