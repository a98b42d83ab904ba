/*
 * Writes a SharePreviewRequest into a Ktor FormBuilder as two fields, cdCMA and device, in that
 * order.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.cma.SharePreviewRequest

internal class SharePreviewFormLambda(private val request: SharePreviewRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cdCMA", request.cdCMA)
        formData.append("device", request.device)
    }
}
