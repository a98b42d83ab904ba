package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.body

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.docusign.DSClearRecipientRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientByContactIdRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class DocuSignRepository(private val apiClient: ApiClient, private val serverData: ServerData): BaseRepository() {
  suspend fun clearRecipient(request: DSClearRecipientRequest): StateFlow<Async<OkResponse>> {
    // The flow is built only after safeApiCallAsync returns, so it holds that one result and
    // nothing here updates it afterward.
    return MutableStateFlow(getInternetUtils().safeApiCallAsync {
      // The server URL is joined to the path with no separator, so getServerUrl() must end with a
      // slash.
      Success(apiClient.getClient().get(urlString = "${serverData.getServerUrl()}docuSign/clearRecipient"){
        header("x-api-synced", request.apiSyncDate)
        parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
        parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)

      }.body<OkResponse>())
    })
  }

  suspend fun updateRecipientByContactId(request: DSUpdateRecipientByContactIdRequest): StateFlow<Async<OkResponse>> {
    return MutableStateFlow(getInternetUtils().safeApiCallAsync {
      // Same joining rule as clearRecipient: the server URL needs a trailing slash.
      Success(apiClient.getClient().get(urlString = "${serverData.getServerUrl()}docuSign/updateRecipientByContactID"){
        header("x-api-synced", request.apiSyncDate)
        parameter("cd_Contact", request.cd_Contact)
        parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
        parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)

      }.body<OkResponse>())
    })
  }
}
