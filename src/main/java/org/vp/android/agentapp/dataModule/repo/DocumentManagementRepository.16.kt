package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.SearchAgentsRequest
import org.vp.android.agentapp.dataModule.model.response.select_agent.SelectAgentResponse

class DocumentManagementRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun getCoversheetTemplate(templateUrl: String): StateFlow<Async<String>> {
        val result = internetUtils.safeApiCallAsync {
            // templateUrl is fetched exactly as given, not joined to serverUrl, so it must be a
            // full address.
            Success(apiClient.client.get<String>(templateUrl))
        }
        return MutableStateFlow(result)
    }

    suspend fun searchAgents(
        request: SearchAgentsRequest,
    ): StateFlow<Async<SelectAgentResponse>> {

        val result = internetUtils.safeApiCallAsync {
            // serverUrl must end with a slash, because the path is appended with no separator.
            val endpoint = serverData.serverUrl + "agent/agentSearch"
            Success(
                apiClient.client.post<SelectAgentResponse>(endpoint) {
                    header("x-api-synced", request.apiSyncDate)
                    // Search criteria are sent as a multipart form
                    body = MultiPartFormDataContent(searchAgentsFormData(request))
                }
            )
        }
        // Each call wraps its finished result in a new flow that this repository never updates
        // afterwards, as in getCoversheetTemplate.
        return MutableStateFlow(result)
    }
}
