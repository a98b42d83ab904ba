package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchSignatorsRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures.FetchSignatorsResponse

class DocuSignRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun submitToDocuSign(
        request: DSFetchEnvelopeRequest
    ): StateFlow<Async<OkResponse>> {
        val call = internetUtils.safeApiCallAsync {
            val client = apiClient.getClient()
            // The path is joined to the server URL with no separator, so that URL must end with a
            // slash.
            Success(client.get<OkResponse>("${serverData.getServerUrl()}docuSign/submitToDocuSign") {
                // Sends the request's sync date in the x-api-synced header.
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            })
        }
        // The flow is built only after the request has finished, so collectors see one final value
        // and nothing ever emits again.
        return MutableStateFlow(call)
    }

    suspend fun fetchSignatorsFromCoverSheet(
        request: DSFetchSignatorsRequest
    ): StateFlow<Async<FetchSignatorsResponse>> {
        val data = MutableStateFlow(internetUtils.safeApiCallAsync {
            val client = apiClient.getClient()
            Success(client.get<FetchSignatorsResponse>("${serverData.getServerUrl()}digitalSignature/fetchSignatorsFromCoverSheet") {
                header("x-api-synced", request.apiSyncDate)
                // This endpoint takes the same folder value under the name cd_Folder, not
                // DMFD_CD_FOLDER.
                parameter("cd_Folder", request.DMFD_CD_FOLDER)
            })
        })
        return data
    }

}
