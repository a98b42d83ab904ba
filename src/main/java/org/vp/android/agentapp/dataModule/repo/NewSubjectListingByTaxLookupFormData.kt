/*
 * Fills a Ktor form with the CMA code and the property code from an existing-listing request.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest

internal class NewSubjectListingByTaxLookupFormData(
    private val request: ExistingListingRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdCMA", request.cdCMA)
        // This uses cdProperty instead of the request's MLS code, and a null property code is sent
        // as an empty string.
        parameter.append("cdProperty", request.cdProperty ?: "")
    }
}
