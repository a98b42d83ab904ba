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
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ListDocumentsFromPackageRequest
import org.vp.android.agentapp.dataModule.model.response.PackageDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse

class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    /**
     * Fetches the contents of a document folder.
     */
    suspend fun getDocuments(
        request: GetDocumentsRequest
    ): StateFlow<Async<DocumentsResponse>> {
        val internetUtils = getInternetUtils()
        val result = internetUtils.safeApiCallAsync {
            // The client and server URL are read inside the block on every call, so a changed
            // server URL applies to the next request.
            val client = apiClient.getClient()
            val baseUrl = serverData.getServerUrl()
            // The base URL is joined to the path with no separator, so getServerUrl must return a
            // value ending in a slash.
            val url = "${baseUrl}documentManagement/fetchDocumentFolderContents"

            val response = client.get<DocumentsResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            }
            Success(response)
        }
        // Each call returns a new flow already holding its one finished result, so collectors get
        // a single value and calls share no state.
        return MutableStateFlow(result)
    }

    /**
     * Lists the documents belonging to a user's document package.
     */
    suspend fun listDocumentsFromUserPackage(
        request: ListDocumentsFromPackageRequest
    ): StateFlow<Async<PackageDocumentsResponse>> {
        val internetUtils = getInternetUtils()
        val result = internetUtils.safeApiCallAsync {
            val client = apiClient.getClient()
            val baseUrl = serverData.getServerUrl()
            // This also relies on a trailing slash on the base URL.
            val url = "${baseUrl}documentInventory/listDocumentsFromUserPackage"

            val response = client.get<PackageDocumentsResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                parameter("cdDMPackage", request.cdDMPackage)
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }
}
