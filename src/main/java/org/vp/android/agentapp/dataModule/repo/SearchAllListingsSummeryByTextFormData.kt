/*
 * Fills a Ktor form with the search text and the ViewController value of a
 * SearchListingSummeryByTextRequest.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.SearchListingSummeryByTextRequest

internal class SearchAllListingsSummeryByTextFormData(
    private val request: SearchListingSummeryByTextRequest
) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        // Both keys are always sent, and null values go as empty strings.
        formData.append("textString", request.textString ?: "")
        formData.append("ViewController", request.ViewController ?: "")
    }

}
