/*
 * Builds the tax property search form with one field, text, copied as is from the request.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.cma.TaxProperySearchRequest

internal class TaxPropertySearchFormLambda(private val request: TaxProperySearchRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("text", request.text)
    }
}
