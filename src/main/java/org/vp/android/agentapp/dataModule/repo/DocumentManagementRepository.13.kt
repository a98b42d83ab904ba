package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.LoadCoverSheetItemRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ViewSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.FileUtils

/**
 * Each call posts a multipart form to the server base URL plus an endpoint path, sending the
 * request's sync date in the x-api-synced header.
 */
class DocumentManagementRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val fileUtils: FileUtils
) : BaseRepository() {

    // Downloads the signature document into the given file and wraps the result in a state flow.
    suspend fun viewSignatureDoc(request: ViewSignatureDocRequest, fileName: String): StateFlow<Async<File>> {
        val file = fileUtils.createFile(fileName)

        // The call finishes before the flow is built, so the flow starts with the final result and
        // nothing here updates it later.
        return MutableStateFlow(internetUtils.safeApiCallAsync(apiCall = {
            apiClient.client.post<HttpResponse>(serverData.getServerUrl() + "docuSign/viewSignatureDoc") {
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")
                body = MultiPartFormDataContent(formData { viewSignatureDocForm(request) })
            }.also {
                // Streams the response body into the file and closes its write channel, so Success
                // is built only after the copy ends.
                it.content.copyAndClose(file.writeChannel())
            }
            Success(file)
        }))
    }

    // Loads a cover sheet item and wraps the result in a state flow.
    suspend fun loadCoverSheetItem(request: LoadCoverSheetItemRequest): StateFlow<Async<OkResponse>> {
        return MutableStateFlow(internetUtils.safeApiCallAsync(apiCall = {
            Success(apiClient.client.post<OkResponse>(serverData.getServerUrl() + "documentManagement/loadCoverSheetItem") {
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")
                // A null agent code is sent as an empty header value, so the header is always
                // present.
                header("SESS_U_CD_AGENT", request.cd_Agent ?: "")
                body = MultiPartFormDataContent(formData { loadCoverSheetItemForm(request) })
            })
        }))
    }

}
