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
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteTabRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateSignersListRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class DocuSignRepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun deleteTab(request: DSDeleteTabRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/deleteTab") {
                // Ktor leaves out a header or parameter whose value is null, so an absent request
                // field is simply not sent.
                header("x-api-synced", request.apiSyncDate)
                parameter("DSD_CD_DOCUMENT", request.DSD_CD_DOCUMENT)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DST_CD_TAB", request.DST_CD_TAB)
            }
            // The parsed response body is wrapped as Success; this block never produces any other
            // Async state itself.
            Success(response)
        }
        // The call has already finished when this returns, so the flow holds that single result
        // and nothing here ever emits to it again.
        return MutableStateFlow(result)
    }

    suspend fun updateMultipleRecipientSorts(request: DSUpdateSignersListRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/updateMultipleRecipientSorts") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("signerList", request.signersList)
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }

}
