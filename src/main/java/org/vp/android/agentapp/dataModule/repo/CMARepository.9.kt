package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.AddCategoryRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse

class CMARepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    /**
     * Fetches the contact lists with a GET request and wraps the result in a StateFlow.
     */
    suspend fun contactLists(request: BaseRequest): StateFlow<Async<ContactListsResponse>> {
        val serverModals: Async<ContactListsResponse> =
            internetUtils.safeApiCallAsync {
                // The path is appended with no separator, so serverUrl must end with a slash.
                val response = apiClient.client.get<ContactListsResponse>(serverData.serverUrl + "contact/contactLists") {
                    // Sends the request's apiSyncDate in the x-api-synced header.
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                }
                print(response)
                Success(response)
            }
        // The flow is created only after the call returns, so collectors get the finished result,
        // never a loading state from this method.
        return MutableStateFlow(serverModals)
    }

    suspend fun addContactCategory(request: AddCategoryRequest): StateFlow<Async<OkResponse>> {
        val serverModals: Async<OkResponse> =
            internetUtils.safeApiCallAsync {
                // As in contactLists, serverUrl needs a trailing slash here.
                val response = apiClient.client.post<OkResponse>(serverData.serverUrl + "contact/addContactCategory") {
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                    // Category fields are sent as multipart form data
                    body = MultiPartFormDataContent(formData {
                        append("categoryName", request.categoryName)
                        append("shortForm", request.shortForm)
                    })
                }
                print(response)
                Success(response)
            }
        return MutableStateFlow(serverModals)
    }
}
