package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.get
import io.ktor.client.request.header

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.ValidateAccountResponse

// Validates a DocuSign account, with and without a JWT, by sending a GET request
// and turning the reply into a state flow of async results.
class DocuSignRepository constructor(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun validateAccount(request: BaseRequest): StateFlow<Async<OkResponse>> {
        // The path is appended directly to serverUrl with no separator, so serverUrl must end with
        // a slash.
        val networkCall = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client
                    .get<OkResponse>("${serverData.serverUrl}docuSign/validateAccount") {
                        header("x-api-synced", request.apiSyncDate)
                    }
            )
        }
        // A new flow is built on every call and holds just this one result; this method never
        // updates it again, so collectors see a single value.
        return MutableStateFlow(networkCall)
    }

    /**
     * Same request as validateAccount, but on the JWT endpoint, with the reply decoded as
     * ValidateAccountResponse.
     */
    suspend fun validateAccountJWT(request: BaseRequest): StateFlow<Async<ValidateAccountResponse>> {
        val networkCall = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client
                    .get<ValidateAccountResponse>("${serverData.serverUrl}docuSign/validateAccountJWT") {
                        header("x-api-synced", request.apiSyncDate)
                    }
            )
        }
        return MutableStateFlow(networkCall)
    }

}
