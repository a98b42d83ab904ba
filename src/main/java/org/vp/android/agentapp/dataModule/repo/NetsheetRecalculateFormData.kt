/*
 * Sends the net sheet value of a recalculate request as the single netSheet field of a Ktor form.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.NetSheetRecalculateRequest

internal class NetsheetRecalculateFormData(
    private val request: NetSheetRecalculateRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("netSheet", request.netSheet)
    }
}
