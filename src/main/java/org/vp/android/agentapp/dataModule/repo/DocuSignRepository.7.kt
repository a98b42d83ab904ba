package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.docusign.DSCreateSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

// Creates and deletes DocuSign signature documents through the API and wraps each result in a state flow.
class DocuSignRepository @Inject constructor(
    private val serverData: ServerData,
    private val apiClient: ApiClient,
) : BaseRepository() {

    suspend fun createSignatureDocument(request: DSCreateSignatureDocRequest) : StateFlow<Async<OkResponse>>{
        val result = getInternetUtils().safeApiCallAsync {
            // The path is appended to serverUrl with no separator, so serverUrl must end in "/".
            // The response body is read as OkResponse.
            val res = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/createSignatureDocument") {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                parameter("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
            }
            // Only the success value is built here. Any other Async state comes from
            // safeApiCallAsync.
            Success(res)
        }
        // Each call makes a new flow that already holds the finished result, so collectors get
        // just this one value. Callers receive it as a read-only StateFlow.
        val data = MutableStateFlow<Async<OkResponse>>(result)
        return data
    }

    suspend fun deleteSignatureDocument(request: DSDeleteSignatureDocRequest) : StateFlow<Async<OkResponse>>{
        val result = getInternetUtils().safeApiCallAsync {
            // serverUrl must end in "/" here too. This endpoint identifies the document by
            // DSD_CD_DOCUMENT instead of DMFD_CD_DM_DOC.
            val res = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/deleteSignatureDocumentFromEnvelope") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSD_CD_DOCUMENT", request.DSD_CD_DOCUMENT)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
            }
            Success(res)
        }
        val data = MutableStateFlow<Async<OkResponse>>(result)
        return data
    }
}
