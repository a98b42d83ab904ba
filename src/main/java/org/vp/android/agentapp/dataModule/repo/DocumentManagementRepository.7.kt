package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentFromUserPackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
) : BaseRepository() {


    /**
     * Add document to user package
     *
     * @param request [AddDocumentToUserPackageRequest]
     *
     * @return state flow holding the [OkResponse] result
     */
    suspend fun addDocumentToUserPackage(request: AddDocumentToUserPackageRequest): StateFlow<Async<OkResponse>> {
        val state =  getInternetUtils().safeApiCallAsync {
            Success(
                apiClient.client.post<OkResponse>(serverData.serverUrl + "documentInventory/addDocumentToUserPackage") {
                    // Both calls send the request's apiSyncDate in this header.
                    header("x-api-synced", request.apiSyncDate)
                    // Multipart body built from the request's form parts
                    body = MultiPartFormDataContent(formData {
                        addDocumentFormData(request)
                    })
                }
            )
        }
        // Each call builds a new flow seeded with the finished result; it never emits again, so
        // callers read one value, not live updates.
        return MutableStateFlow(state)
    }


    /**
     * Delete document from user package
     *
     * @param request [DeleteDocumentFromUserPackageRequest]
     *
     * @return state flow holding the [OkResponse] result
     */
    suspend fun deleteDocumentFromUserPackage(
        request: DeleteDocumentFromUserPackageRequest,
    ): StateFlow<Async<OkResponse>> {
        val state = getInternetUtils().safeApiCallAsync {
            Success(
                apiClient.client.get<OkResponse>(serverData.serverUrl + "documentInventory/deleteDocumentFromUserPackage") {
                    header("x-api-synced", request.apiSyncDate)
                    // A null cdDoc or cdDMPackage is sent as an empty query value rather than left
                    // out, so the server always receives both keys.
                    parameter("cdDoc", request.cdDoc ?: "")
                    parameter("cdDMPackage",request.cdDMPackage ?: "")
                }
            )
        }
        // Like the add call, this flow holds only the single result of this request.
        return MutableStateFlow(state)
    }

}
