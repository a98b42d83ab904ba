/*
 * Supplies the single DSD_CD_DOCUMENT field of the form for viewing a signature document, and
 * sends an empty string when the request's value is null.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.ViewSignatureDocRequest

internal class ViewSignatureDocFormBuilder(
    private val request: ViewSignatureDocRequest
) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        builder.append("DSD_CD_DOCUMENT", request.DSD_CD_DOCUMENT ?: "")
    }
}
