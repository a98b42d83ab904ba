/*
 * Builds a Ktor form body that holds the category from an add-category request.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.cma.AddCategoryRequest

internal class AddContactCategoryFormData(
    private val request: AddCategoryRequest
) : Function1<FormBuilder, Unit> {
    override fun invoke(parameter: FormBuilder) {
        // A null category is sent as an empty string, so the field is always present.
        parameter.append("category", request.category ?: "")
    }
}
