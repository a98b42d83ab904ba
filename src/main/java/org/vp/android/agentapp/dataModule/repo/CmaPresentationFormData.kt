/*
 * Adds one cdCMA field, taken from the request, to a Ktor form builder.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest

internal class CmaPresentationFormData(
    private val request: CDCMARequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        // A null CMA code is sent as an empty string.
        parameter.append("cdCMA", request.cdCMA ?: "")
    }
}
