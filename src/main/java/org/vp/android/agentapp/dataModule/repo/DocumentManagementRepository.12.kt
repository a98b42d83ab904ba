package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.utils.FileUtils

// Document downloads: each operation creates the destination file, posts a multipart
// request inside getInternetUtils().safeApiCallAsync and streams the response body
// into the file, returning Success(file).
class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val fileUtils: FileUtils
) : BaseRepository() {

    /**
     * Fetches a document package from `POST documentTransport/fetchDocumentPackage`
     * and writes the raw response bytes to the file created for [fileName].
     *
     * Returns `StateFlow<Async<File>>` where [Async.Success] carries the [File] on completion.
     */
    suspend fun fetchDocumentPackage(
        request: FetchDocumentPackageRequest,
        fileName: String?
    ): StateFlow<Async<File>> {
        // Runs outside safeApiCallAsync, so anything it throws reaches the caller directly instead
        // of becoming the returned result.
        val file = fileUtils.createFile(fileName)
        // The flow is built only after safeApiCallAsync returns, so it holds that finished result
        // as its single value and collectors never see an in-progress state.
        return MutableStateFlow(getInternetUtils().safeApiCallAsync {
            val client = apiClient.client
            // No separator is added, so serverUrl must already end with a slash.
            val url = serverData.serverUrl + "documentTransport/fetchDocumentPackage"
            val response = client.post<HttpResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    fetchDocumentPackageFormBlock(request).invoke(this)
                })
            }
            val bytes: ByteReadChannel = response.content
            // Suspends until the whole body is copied, then closes the file channel, so the file
            // is complete before Success is built.
            bytes.copyAndClose(file.writeChannel())
            Success(file)
        })
    }

    /**
     * Fetches a single document from `POST documentTransport/fetchDocument`
     * and writes the raw response bytes to the file created for [fileName].
     *
     * Returns `StateFlow<Async<File>>` where [Async.Success] carries the [File] on completion.
     */
    suspend fun fetchDocument(
        request: FetchDocumentPackageRequest,
        fileName: String?
    ): StateFlow<Async<File>> {
        val file = fileUtils.createFile(fileName)
        return MutableStateFlow(getInternetUtils().safeApiCallAsync {
            val client = apiClient.client
            // Same flow as fetchDocumentPackage; only the endpoint and the form block differ.
            val url = serverData.serverUrl + "documentTransport/fetchDocument"
            val response = client.post<HttpResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    // The form parts come from fetchDocumentFormBlock, not the package form block.
                    fetchDocumentFormBlock(request).invoke(this)
                })
            }
            val bytes: ByteReadChannel = response.content
            bytes.copyAndClose(file.writeChannel())
            Success(file)
        })
    }
}
