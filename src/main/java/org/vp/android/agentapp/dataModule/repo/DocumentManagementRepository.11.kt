package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ApplyCoversheetToDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.VPThrowable

class DocumentManagementRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun addDocumentToFolder(request: AddDocumentToFolderRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            // Any decoded response is wrapped in Success here; status and message are not checked,
            // unlike the coversheet call.
            Success(apiClient.client.post<OkResponse>(serverData.serverUrl + "documentTransport/addDocumentsToFolder") {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    // One "file_id[]" part per document, in list order; a null list sends none.
                    request.documentsList?.forEach {
                        append("file_id[]", it.fileId)
                    }
                    request.forwardQueue?.let {
                        append("forward_queue", it)
                    }
                    request.pageCount?.let {
                        append("page_count", it)
                    }
                    request.flipPdf?.let {
                        // Booleans go as "true" or "false" text.
                        append("flip_pdf", it.toString())
                    }
                    request.flipPages?.let {
                        // The whole flipPages value goes as one JSON-encoded text part.
                        append("flip_pages", json.encodeToString(it))
                    }
                    request.locked?.let {
                        append("locked", it.toString())
                    }
                    request.folderSource?.let {
                        append("folder_source", it)
                    }
                    request.folderDestination?.let {
                        append("folder_destination", it)
                    }
                })
            })
        }
        // Each call returns a new StateFlow already holding the finished result, not a flow that
        // tracks the request.
        return MutableStateFlow(result)
    }

    suspend fun applyCoversheetToAllDocuments(request: ApplyCoversheetToDocumentsRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            apiClient.client.post<OkResponse>(serverData.serverUrl + "documentTransport/loadCoverSheetToAllDocuments") {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    // One "file_ids[]" part per id; a null list sends none.
                    request.fileIds?.forEach {
                        append("file_ids[]", it)
                    }
                    // Unlike the optional fields, folder_source and current_folder are always
                    // sent.
                    append("folder_source", request.folderSource)
                    append("current_folder", request.currentFolder)
                    request.coverSheetId?.let {
                        append("cover_sheet_id", it)
                    }
                    request.overwrite?.let {
                        append("overwrite", it.toString())
                    }
                })
            }.let {
                // A non-empty message with a status other than "OK" is reported as a failure
                if(!it.message.isNullOrEmpty() && it.status != "OK") {
                    Fail<OkResponse>(VPThrowable(message = it.message))
                } else {
                    Success(it)
                }
            }
        }
        return MutableStateFlow(result)
    }
}
