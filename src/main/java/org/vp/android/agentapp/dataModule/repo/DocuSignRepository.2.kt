package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEmailTextRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class DocuSignRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun updateEmailText(request: DSUpdateEmailTextRequest): StateFlow<Async<OkResponse>> {
        val result = getInternetUtils().safeApiCallAsync {
            // The path is appended directly to serverUrl, so serverUrl must end with a slash.
            val res = apiClient.client.post<OkResponse>(serverData.serverUrl + "docuSign/updateEmailText") {
                header("x-api-synced", request.apiSyncDate)
                // Ktor's parameter() puts these values in the URL query string, not in a POST
                // body.
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSUC_DS_EMAILBLURB", request.DSUC_DS_EMAILBLURB)
            }
            Success(res)
        }
        // The flow starts out holding this single result and nothing updates it later, so
        // collectors only ever see this one value.
        return MutableStateFlow(result)
    }

    suspend fun createEnvelope(request: DocuSignGetInventoryRequest): StateFlow<Async<DSOkResponse>> {
        val result = getInternetUtils().safeApiCallAsync {
            // Envelope creation is sent as a GET, with the folder as its only query parameter.
            val res = apiClient.client.get<DSOkResponse>(serverData.serverUrl + "docuSign/createEnvelope") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            }
            Success(res)
        }
        return MutableStateFlow(result)
    }
}
