package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success

import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.SaveDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.SaveInboxDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.VPThrowable

/**
 * Posts document saves as multipart forms to the configured server and wraps each outcome as
 * Success or Fail.
 */
class DocumentManagementRepository internal constructor(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    /**
     * Returns a flow that already holds the finished result. The request runs once, when this
     * function is called, so collecting the flow never repeats it.
     */
    suspend fun saveDocument(request: SaveDocumentRequest): StateFlow<Async<OkResponse>> = MutableStateFlow(
        internetUtils.safeApiCallAsync {
            val httpClient = apiClient.getClient()

            val response = httpClient.post<OkResponse>(serverData.getServerUrl() + "documentTransport/saveDocument") {
                // Both endpoints expect the caller's sync date in this header along with the form.
                header("x-api-synced", request.apiSyncDate)
                body = MultiPartFormDataContent(formData { saveDocumentFormBlock(request) })
            }

            // A non-empty message from the server means the save failed
            if (!response.message.isNullOrEmpty()) {
                Fail(VPThrowable(message = response.message))
            } else {
                Success(response)
            }
        }
    )

    suspend fun saveInboxDocToFolder(request: SaveInboxDocumentToFolderRequest): StateFlow<Async<OkResponse>> =
        MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val httpClient = apiClient.getClient()

                val response = httpClient.post<OkResponse>(serverData.getServerUrl() + "documentTransport/saveInboxDocument") {
                    header("x-api-synced", request.apiSyncDate)
                    body = MultiPartFormDataContent(formData { saveInboxDocToFolderFormBlock(request) })
                }

                // The same rule as saveDocument applies here. A non-empty server message turns a
                // completed HTTP call into Fail.
                if (!response.message.isNullOrEmpty()) {
                    Fail(VPThrowable(message = response.message))
                } else {
                    Success(response)
                }
            }
        )

    private fun FormBuilder.saveDocumentFormBlock(
        request: SaveDocumentRequest
    ) {
        append("user_document_id", request.userDocumentId.toString())
        append("user_ledger_master_id", request.userLedgerMasterId.toString())
        append("company_master_id", request.companyMasterId.toString())
        append("group_master_id", request.groupMasterId.toString())
        append("user_folder_id", request.userFolderId.toString())
        append("user_taxonomy_id", request.userTaxonomyId.toString())
        append("document_date", request.documentDate)
        append("remarks", request.remarks)
        // The flag goes out as the text of a number, not as "true" or "false".
        append("is_financial", request.isFinancial.toIntFromBoolean().toString())
        append("report_date", request.reportDate)
        append("user_documents_metadata_id", request.userDocumentMetaDataId.toString())
        append("user_id", request.userId.toString())
        append(
            "doc_file", request.docFileContent.fileByte, Headers.build {
                append(HttpHeaders.ContentType, request.docFileContent.mimeType)
                append(HttpHeaders.ContentDisposition, "filename=\"${request.docFileContent.fileName}\"")
            }
        )
        // The financial file part is sent on every save, whatever isFinancial holds.
        append(
            "financial_file", request.financialFileContent.fileByte, Headers.build {
                append(HttpHeaders.ContentType, request.financialFileContent.mimeType)
                append(HttpHeaders.ContentDisposition, "filename=\"${request.financialFileContent.fileName}\"")
            }
        )
    }

    /**
     * The inbox variant sends no file parts and no ledger or company ids. The server links the
     * document through inbox_doc_id instead.
     */
    private fun FormBuilder.saveInboxDocToFolderFormBlock(
        request: SaveInboxDocumentToFolderRequest
    ) {
        append("user_document_id", request.userDocumentId.toString())
        append("group_master_id", request.groupMasterId.toString())
        append("user_folder_id", request.userFolderId.toString())
        append("document_date", request.documentDate)
        append("report_date", request.reportDate)
        append("user_documents_metadata_id", request.userDocumentMetaDataId.toString())
        append("user_id", request.userId.toString())
        append("remarks", request.remarks)
        // inboxDocId is appended as it stands, while the numeric ids above are converted with
        // toString.
        append("inbox_doc_id", request.inboxDocId)
        append("user_taxonomy_id", request.userTaxonomyId.toString())
    }
}
