package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

/**
 * Both calls post a multipart form and differ only in endpoint path and form builder.
 */
class CMARepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun newSubjectListingByExistingListing(
        request: ExistingListingRequest
    ): StateFlow<Async<Property>> {

        // The result is computed before the flow is built, so the returned flow starts with that
        // final value and this code never updates it.
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val client = apiClient.client

                // The path is appended directly, so serverUrl must end with a separator; body()
                // executes the prepared request and decodes the response as Property.
                val property = client.preparePost(
                    serverData.serverUrl +"comparables/newSubjectListingByExistingListing"
                ) {
                    // Sends the request's sync date.
                    header("x-api-synced", request.apiSyncDate)
                    header("Connection","keep-alive")

                    setBody(
                        MultiPartFormDataContent(formData(existingListingFormBuilder(request)))
                    )
                }.body<Property>()

                print(property)
                Success(property)
            }
        )

    }

    suspend fun newSubjectListingByTaxLookup(
        request: ExistingListingRequest
    ): StateFlow<Async<Property>> {

        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val client = apiClient.client

                val property = client.preparePost(
                    serverData.serverUrl +"comparables/newSubjectListingByTaxLookup"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    header("Connection","keep-alive")

                    setBody(
                        MultiPartFormDataContent(formData(taxLookupFormBuilder(request)))
                    )
                }.body<Property>()

                print(property)
                Success(property)
            }
        )

    }

}
