/*
 * Fills a Ktor form with the CMA code from a properties request, which is the only field it sends.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest

internal class CmaPropertiesFormData(
    private val request: CMAPropertiesRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdCMA", request.cdCMA)
    }
}
