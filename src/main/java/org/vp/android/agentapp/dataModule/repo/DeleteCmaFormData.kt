/*
 * Puts the CMA code from the request into a Ktor form as the single cdCMA field.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest

internal class DeleteCmaFormData(
    private val request: CDCMARequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        // A null CMA code is sent as an empty string.
        parameter.append("cdCMA", request.cdCMA ?: "")
    }
}
