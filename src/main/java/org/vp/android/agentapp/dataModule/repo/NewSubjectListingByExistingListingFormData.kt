/*
 * Builds a Ktor form from an existing-listing request with the CMA code and the MLS code.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest

internal class NewSubjectListingByExistingListingFormData(
    private val request: ExistingListingRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdCMA", request.cdCMA)
        // The MLS code goes under existingCdMLS, not cdMLS as in ExistingSubjectListingFormData,
        // and a null code is sent as an empty string.
        parameter.append("existingCdMLS", request.cdMLS ?: "")
    }
}
