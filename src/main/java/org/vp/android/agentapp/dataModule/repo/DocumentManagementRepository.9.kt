package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.CopyDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

// Copy and delete document operations. Each builds a GET request from the API client and the
// server address, sends it through the shared network helper and wraps the result in a
// state flow.
class DocumentManagementRepository constructor(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
) : BaseRepository() {
    suspend fun copyDocument(request: CopyDocumentRequest): StateFlow<Async<OkResponse>> {
        val result: Async<OkResponse> = internetUtils.safeApiCallAsync {
            val client = apiClient.getClient()
            // No separator is added here, so serverUrl must end with a slash for the path to join
            // correctly.
            val url = serverData.serverUrl + "documentTransport/createDocumentCopy"
            Success(client.get<OkResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                // Ktor leaves out a parameter whose value is null, so a missing code drops the key
                // rather than sending it empty.
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC)
            })
        }
        // The flow starts out holding the finished result and nothing updates it later, so
        // collectors only ever see this one value.
        return MutableStateFlow(result)
    }
    suspend fun deleteDocument(request: DeleteDocumentRequest): StateFlow<Async<OkResponse>> {
        val result: Async<OkResponse> = internetUtils.safeApiCallAsync {
            val client = apiClient.getClient()
            val url = serverData.serverUrl + "documentManagement/deleteDocumentFromFolder"
            Success(client.get<OkResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                // These keys differ from the copy call's keys and must match what this endpoint
                // expects.
                parameter("cd_Folder", request.cd_Folder)
                parameter("cd_DM_Doc", request.cd_DM_Doc)
            })
        }
        return MutableStateFlow(result)
    }
}
