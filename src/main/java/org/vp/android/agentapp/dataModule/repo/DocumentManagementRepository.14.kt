package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.SearchListingSummeryByTextRequest
import org.vp.android.agentapp.dataModule.model.response.listings.ListingsSearchSummeryResponse

class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {




    //searchMyListings
    suspend fun searchMyListingsSummeryByText(request:SearchListingSummeryByTextRequest): StateFlow<Async<ListingsSearchSummeryResponse>> {
        val result  = getInternetUtils().safeApiCallAsync {
            Success(
                apiClient.client.post<ListingsSearchSummeryResponse>(serverData.serverUrl + "searchListings/templateSummarySearchMyListings") {
                    // Each search sends the request's sync date in the x-api-synced header
                    // alongside the multipart form.
                    header("x-api-synced" , request.apiSyncDate)
                    body =
                        MultiPartFormDataContent(
                            formData {
                                searchListingsFormData(request)
                            }
                        )
                }
            )
        }
        // The call has already finished before this flow is built, so collectors get its single
        // result at once, and nothing here updates the flow later.
        return MutableStateFlow(result)
    }



    //searchAllListingsSummeryByText
    suspend fun searchAllListingsSummeryByText(request:SearchListingSummeryByTextRequest): StateFlow<Async<ListingsSearchSummeryResponse>> {
        val result  = getInternetUtils().safeApiCallAsync {
            Success(
                apiClient.client.post<ListingsSearchSummeryResponse>(serverData.serverUrl + "searchListings/templateSummarySearchOnText") {
                    header("x-api-synced" , request.apiSyncDate)
                    body =
                        MultiPartFormDataContent(
                            formData {
                                // Uses the same form fields and header as
                                // searchMyListingsSummeryByText, so the two searches differ only
                                // in the endpoint path.
                                searchListingsFormData(request)
                            }
                        )
                }
            )
        }
        // Same single-value flow as the other search.
        return MutableStateFlow(result)
    }

}
