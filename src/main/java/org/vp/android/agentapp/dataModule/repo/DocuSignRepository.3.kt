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
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse

class DocuSignRepository(
	private val apiClient: ApiClient,
	private val serverData: ServerData
) : BaseRepository() {

	/**
	 * Returns a new StateFlow that holds the single result of this call; nothing here updates it
	 * afterwards.
	 */
	suspend fun fetchEnvelope(request: DSFetchEnvelopeRequest): StateFlow<Async<FetchEnvelopeResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
		Success(apiClient.client.get<FetchEnvelopeResponse>(serverData.serverUrl + "docuSign/fetchEnvelope") {
			header("x-api-synced", request.apiSyncDate)
			// This endpoint names the folder DMFD_CD_FOLDER, while updateEnvelope sends
			// DSE_CD_FOLDER.
			parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
			parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
		})
	})

	/**
	 * The update is sent as a GET, so every envelope field, including the email text, travels in
	 * the query string. Ktor's parameter() drops any key whose value is null.
	 */
	suspend fun updateEnvelope(request: DSUpdateEnvelopeRequest): StateFlow<Async<OkResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
		Success(apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/updateEnvelope") {
			header("x-api-synced", request.apiSyncDate)
			parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
			parameter("DSE_CD_FOLDER", request.DSE_CD_FOLDER)
			parameter("DSE_DS_EMAILBLURB", request.DSE_DS_EMAILBLURB)
			parameter("DSE_DS_EMAILSUBJECT", request.DSE_DS_EMAILSUBJECT)
			parameter("DSE_DS_ENVELOPENAME", request.DSE_DS_ENVELOPENAME)
			parameter("DSE_DS_SENDINGSTATUS", request.DSE_DS_SENDINGSTATUS)
		})
	})

}
