/*
 * Fills a Ktor form with the MLS list and the name from a create-CMA request, the same two fields
 * that CreateCmaFormData sends.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest

internal class ComparablesTemplateFormData(
    private val request: CreateCMARequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdMLSList", request.cdMLSList)
        parameter.append("name", request.name)
    }
}
