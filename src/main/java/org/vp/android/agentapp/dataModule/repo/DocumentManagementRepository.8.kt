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
import org.vp.android.agentapp.dataModule.model.request.coversheet.LoadCoverSheetToDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsFromFolderRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun getDocumentsFromFolder(request: GetDocumentsFromFolderRequest): StateFlow<Async<DocumentsResponse>> {
        val internetUtils = getInternetUtils()
        val result = internetUtils.safeApiCallAsync {
            // The URL is built by plain concatenation, so serverUrl must end with a slash or the
            // path runs into the host.
            val data = apiClient.client.get<DocumentsResponse>(serverData.serverUrl + "documentManagement/listOfDocumentsFromFolder") {
                header("x-api-synced", request.apiSyncDate)
                parameter("cdFolder", request.cdFolder)
            }
            return@safeApiCallAsync Success(data)
        }
        // The flow is created only after the call has finished and is never updated, so collectors
        // get just this one result.
        return MutableStateFlow(result)
    }

    suspend fun loadCoversheetToDocument(request: LoadCoverSheetToDocumentRequest): StateFlow<Async<OkResponse>> {
        val internetUtils = getInternetUtils()
        val result = internetUtils.safeApiCallAsync {
            val data = apiClient.client.get<OkResponse>(serverData.serverUrl + "documentTransport/loadCoverSheetToDocument") {
                header("x-api-synced", request.apiSyncDate)
                // This key is spelled "cd_Folder", unlike "cdFolder" in the folder listing; each
                // must stay as written.
                parameter("cd_Folder", request.cd_Folder)
                parameter("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC)
            }
            return@safeApiCallAsync Success(data)
        }
        return MutableStateFlow(result)
    }
}
