/*
 * Sends only the CMA code of a delete-subject-listing request, as one Ktor form field.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.DeleteSubjectListingRequest

internal class DeleteSubjectListingFormData(
    private val request: DeleteSubjectListingRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdCMA", request.cdCMA)
    }
}
