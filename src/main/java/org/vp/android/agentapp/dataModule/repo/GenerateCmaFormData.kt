/*
 * Fills a Ktor form with the CMA code and the PDF template list from a generate request.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.GenerateCMARequest

internal class GenerateCmaFormData(
    private val request: GenerateCMARequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        // This key is cd_CMA, with an underscore, unlike the cdCMA key that the other form
        // builders use.
        parameter.append("cd_CMA", request.cdCMA)
        parameter.append("pdfTemplates", request.pdfTemplates)
    }
}
