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
import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.request.packages.DeletePackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun deleteFolder(request: DeleteFolderRequest): StateFlow<Async<OkResponse>> {
        // Only the successful response is wrapped in Success here; any failure outcome comes from
        // safeApiCallAsync.
        val result = getInternetUtils().safeApiCallAsync {
            Success(
                apiClient.getClient().get<OkResponse>(
                    serverData.getServerUrl() + "documentManagement/deleteDocumentFolder"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    // The folder key goes as a query parameter on a GET request, not in a body.
                    parameter("DMFC_CD_FOLDER", request.DMFC_CD_FOLDER)
                }
            )
        }
        // Each call builds a new flow holding only this one result, and nothing here updates it
        // afterwards, so callers see a single value.
        return MutableStateFlow(result)
    }

    suspend fun deletePackage(request: DeletePackageRequest): StateFlow<Async<OkResponse>> {
        val result = getInternetUtils().safeApiCallAsync {
            Success(
                apiClient.getClient().get<OkResponse>(
                    serverData.getServerUrl() + "documentInventory/deleteUserPackage"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    // The package key also goes as a query parameter on a GET.
                    parameter("cdDMPackage", request.cdDMPackage)
                }
            )
        }
        return MutableStateFlow(result)
    }

}
