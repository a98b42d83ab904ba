package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okio.utf8Size
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.folders.GetFoldersOrPackagesRequest
import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.FileUtils

class DocumentManagementRepository(
    internetUtils: BaseNetworkUtils,
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val fileUtils: FileUtils
) : BaseRepository(internetUtils) {
    /**
     * Times the folder request with a Firebase HTTP metric. The metric URL repeats the request
     * URL, so change both together.
     */
    suspend fun getFolders(
        request: GetFoldersOrPackagesRequest
    ): StateFlow<Async<FoldersResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
        val metric = Firebase.performance.newHttpMetric(
            "${serverData.serverUrl}documentManagement/fetchDocumentFolderSummary",
            FirebasePerformance.HttpMethod.GET
        )
        // This is only a placeholder. An exception from the request propagates after the finally
        // block, so this block yields Success or throws, never Uninitialized.
        var result: Async<FoldersResponse> = Uninitialized
        metric.start()
        try {
            val client = apiClient.client
            val response: FoldersResponse =
                client.get("${serverData.serverUrl}documentManagement/fetchDocumentFolderSummary") {
                    header("x-api-synced", request.apiSyncDate)
                    parameter("ORDER_BY", "DMFC_DT_CREATED DESC")
                }
            metric.setRequestPayloadSize(response.toString().utf8Size())
            // Reached only when get returned a deserialized body, so 200 is assumed rather than
            // read from the response.
            metric.setHttpResponseCode(HttpURLConnection.HTTP_OK)

            result = Success(response)
        } finally {
            metric.stop() // ensures metric stops even on exceptions
        }
        result
    })

    /**
     * Same request shape as getFolders, but with no performance metric.
     */
    suspend fun getPackages(
        request: GetFoldersOrPackagesRequest
    ): StateFlow<Async<PackagesResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
        val client = apiClient.client
        val response: PackagesResponse =
            client.get("${serverData.serverUrl}documentInventory/listUserPackages") {
                header("x-api-synced", request.apiSyncDate)
                parameter("ORDER_BY", "DMUPC_NM_PACKAGE DESC")
            }
        Success(response)
    })
}
