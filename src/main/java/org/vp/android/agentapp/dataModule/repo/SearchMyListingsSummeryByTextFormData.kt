/*
 * Fills a Ktor form with the search text and the ViewController value of a
 * SearchListingSummeryByTextRequest.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.SearchListingSummeryByTextRequest

internal class SearchMyListingsSummeryByTextFormData(
    private val request: SearchListingSummeryByTextRequest
) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        // The form matches SearchAllListingsSummeryByTextFormData key for key, so the body alone
        // does not tell the two apart.
        formData.append("textString", request.textString ?: "")
        formData.append("ViewController", request.ViewController ?: "")

    }

}
