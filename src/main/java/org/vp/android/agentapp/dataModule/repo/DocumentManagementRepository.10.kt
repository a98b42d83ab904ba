package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetTypesAndValuesRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GetTypesAndValuesResponse

class DocumentManagementRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
) : BaseRepository() {


    suspend fun getSourceDocuments(
        request: GetSourceDocumentRequest
    ): StateFlow<Async<SourceDocumentsResponse>> {
        // A null document list stays null after filtering; only a list that is present gets
        // narrowed.
        val res: Async<SourceDocumentsResponse> =
            getInternetUtils().safeApiCallAsync {
                val response = apiClient.client.post<SourceDocumentsResponse>(
                    "${serverData.serverUrl}documentManagement/fetchSourceDocumentSummary"
                ) {
                    // The sync date from the request goes in a header, in addition to the form
                    // fields in the body.
                    header("x-api-synced", request.apiSyncDate)
                    header("Connection", "keep-alive")
                    // Multipart body built from the request's fields
                    body = MultiPartFormDataContent(formData { request.appendFormFields(this) })
                }
                // Keep only documents that have a file extension
                Success(
                    response.copy(
                        documents = response.documents?.filterNot { it.TMDI_DS_EXTENSION.isNullOrEmpty() }
                    )
                )
            }

        // The request has already finished here, so the flow holds one settled result and nothing
        // in this method updates it later.
        return MutableStateFlow(res)
    }

    /**
     * Unlike getSourceDocuments, this passes the response through unfiltered and sends no
     * keep-alive header.
     */
    suspend fun getTypesAndValuesForFolder(
        request: GetTypesAndValuesRequest
    ): StateFlow<Async<GetTypesAndValuesResponse>> {
        val res: Async<GetTypesAndValuesResponse> =
        getInternetUtils().safeApiCallAsync {
            Success(
                apiClient.client.post<GetTypesAndValuesResponse>(
                    "${serverData.serverUrl}documentInventory/fetchTypesAndValues"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    // Multipart body built from the request's fields
                    body = MultiPartFormDataContent(formData { request.appendFormFields(this) })
                }
            )
        }

        // As above, this flow holds one result that is already settled.
        return MutableStateFlow(res)

    }

}
