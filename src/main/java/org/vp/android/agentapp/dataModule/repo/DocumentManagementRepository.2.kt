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
import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse

class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun addPackage(request: AddPackageRequest): StateFlow<Async<OkResponse>> {
        // Success wraps only a response that arrived; a thrown error goes to safeApiCallAsync.
        val result = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.get<OkResponse>(serverData.serverUrl + "documentInventory/addUserPackage") {
                    header("x-api-synced", request.apiSyncDate)
                    // Ktor's parameter() skips null values, so a null name sends no query
                    // parameter.
                    parameter("nmPackage", request.nmPackage)
                }
            )
        }
        // A new flow is made on each call and no reference to it is kept, so it holds only this
        // one result and never emits again.
        return MutableStateFlow(result)
    }

    suspend fun createFolder(request: CreateFolderRequest): StateFlow<Async<CreateFolderSuccessResponse>> {
        val result = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.get<CreateFolderSuccessResponse>(serverData.serverUrl + "documentManagement/addDocumentFolder") {
                    header("x-api-synced", request.apiSyncDate)
                    parameter("copyFolder", request.copyCD_FOLDER_ID)
                    parameter("DMFC_DS_ARGS1", request.DMFC_DS_ARGS1)
                    parameter("DMFC_NM_FOLDER", request.DMFC_NM_FOLDER)
                }
            )
        }
        return MutableStateFlow(result)
    }
}
