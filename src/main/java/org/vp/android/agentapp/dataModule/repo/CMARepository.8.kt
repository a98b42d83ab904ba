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
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

// This file shows part 8 of 12 of the CMARepository class. This part holds the
// CMA delete and add-listings calls, which send multipart requests through the
// API client and wrap the outcome in a state flow.
class CMARepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
): BaseRepository(){
    suspend fun deleteCMA(request: CDCMARequest): StateFlow<Async<OkResponse>> = getInternetUtils().safeApiCallAsync {
        // serverUrl is joined straight to the path, so it must end with "/".
        val response = apiClient.client.post<OkResponse>(serverData.serverUrl + "comparables/deleteCMA") {
            header("x-api-synced", request.apiSyncDate)
            body = MultiPartFormDataContent(
                formData {
                    append("id",request.id)
                }
            )
        }
        print(response)
        // Reached only when post returns a parsed body; a thrown error skips Success.
        Success(response)
    }.run {
        MutableStateFlow(this)
    }
    suspend fun addListingsToCMA(request: SaveCMARequest): StateFlow<Async<CMAPropertiesResponse>> = getInternetUtils().safeApiCallAsync {
        val response = apiClient.client.post<CMAPropertiesResponse>(serverData.serverUrl + "comparables/addListingsToCMA") {
            header("x-api-synced", request.apiSyncDate)
            header("Connection", "keep-alive")
            body = MultiPartFormDataContent(
                formData {
                    // The !! on cmaId and ids throws before any request is sent if either is null.
                    append("id", request.cmaId!!)
                    append("ids", request.ids!!)
                }
            )
        }
        print(response)
        Success(response)
    }.run {
        MutableStateFlow(this)
    }
}
