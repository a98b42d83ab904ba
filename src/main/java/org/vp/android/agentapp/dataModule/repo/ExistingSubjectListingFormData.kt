/*
 * Writes the CMA code and the MLS code of an existing-listing request into a Ktor form.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest

internal class ExistingSubjectListingFormData(
    private val request: ExistingListingRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdCMA", request.cdCMA)
        // A missing MLS code is sent as an empty string.
        parameter.append("cdMLS", request.cdMLS ?: "")
    }
}
