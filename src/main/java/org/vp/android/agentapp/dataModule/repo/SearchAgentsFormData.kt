/*
 * Fills a Ktor form with the search string of a SearchAgentsRequest under the searchString key.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.SearchAgentsRequest

internal class SearchAgentsFormData(
    private val request: SearchAgentsRequest
): (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.append("searchString" , request.searchString)
    }
}
