/*
 * Writes the CMA code and the MLS list from a save request into a Ktor form as two fields.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest

internal class AddListingsToCMAFormData(
    private val request: SaveCMARequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdCMA", request.cdCMA)
        // A null MLS list becomes an empty string, so the field is still sent.
        parameter.append("cdMLSList", request.cdMLSList ?: "")
    }
}
