package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse

class DocuSignRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
) : BaseRepository() {

    suspend fun fetchDocumentsAndSigners(request: DSFetchEnvelopeRequest):
            StateFlow<Async<DocumentsWithSignersResponse>> {
        val result = internetUtils.safeApiCallAsync {
            // serverUrl is joined to the path with no separator, so it must already end with a
            // slash or the path merges into the last segment.
            val response = apiClient.client.get("${serverData.serverUrl}docuSign/fetchDocumentsAndSigners") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                // The document code is optional. When it is null the parameter is left out of the
                // query entirely instead of being sent empty.
                request.DSD_CD_DOCUMENT?.let { parameter("DSD_CD_DOCUMENT", it) }
            }.body<DocumentsWithSignersResponse>()
            Success(response)
        }
        // The flow is created already holding the finished result and is never updated here, so
        // collectors get exactly one value.
        return MutableStateFlow(result)
    }

    suspend fun updateRecipient(request: DSUpdateRecipientRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.get("${serverData.serverUrl}docuSign/updateRecipient") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DSR_DS_EMAIL", request.DSR_DS_EMAIL)
                parameter("DSR_DS_NAME", request.DSR_DS_NAME)
                parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)
                parameter("DSR_INT_ROUTINGORDER", request.DSR_INT_ROUTINGORDER)
            }.body<OkResponse>()
            Success(response)
        }
        // Same single-value flow as fetchDocumentsAndSigners.
        return MutableStateFlow(result)
    }

}
