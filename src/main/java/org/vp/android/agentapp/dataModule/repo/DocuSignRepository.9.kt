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
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAccessLinkRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAddNoteRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.AccessLinkResponse

/**
 * Each call returns a new StateFlow that holds only the finished result of one request; nothing
 * emits into it later.
 */
class DocuSignRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    // Fetches a DocuSign access link and wraps the result in a StateFlow.
    suspend fun getAccessLink(request: DSAccessLinkRequest): StateFlow<Async<AccessLinkResponse>> = MutableStateFlow(
        internetUtils.safeApiCallAsync {
            // No slash is added between serverUrl and the path, so serverUrl must already end with
            // one.
            Success(apiClient.getClient().get<AccessLinkResponse>("${serverData.serverUrl}docuSign/getDocuSignAccessLinkJWT") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("SESS_U_USERID", request.SESS_U_USERID)
                // The same site value goes out as both a query parameter and a header.
                parameter(
                    "site", "EXAMPLESITE"
                )
                header(
                    "site", "EXAMPLESITE"
                )
            })
        })

    // Adds a note for an envelope recipient and wraps the result in a StateFlow.
    suspend fun addNote(request: DSAddNoteRequest): StateFlow<Async<OkResponse>> = MutableStateFlow(
        internetUtils.safeApiCallAsync {
            Success(apiClient.getClient().get<OkResponse>("${serverData.serverUrl}docuSign/updateRecipientNote") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                // The note text travels in the query string, where Ktor URL-encodes it.
                parameter("DSR_DS_NOTE", request.DSR_DS_NOTE)
                parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)
            })
        })

}
