/*
 * Puts only the CMA code of a new-subject-listing request into a Ktor form, and sends no other
 * request fields.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.NewSubjectListingRequest

internal class NewSubjectListingByManualEntryFormData(
    private val request: NewSubjectListingRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        parameter.append("cdCMA", request.cdCMA)
    }
}
