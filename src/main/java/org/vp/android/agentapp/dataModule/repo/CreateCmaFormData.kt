/*
 * Turns a create-CMA request into a Ktor form with its MLS list and its name, appended in that
 * order.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest

internal class CreateCmaFormData(
    private val request: CreateCMARequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdMLSList", request.cdMLSList)
        parameter.append("name", request.name)
    }
}
