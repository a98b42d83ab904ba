package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.HttpMetric
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okio.utf8Size
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignLoginRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DocuSignInventoryResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.login.DocuSignLoginResponse
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.VPThrowable

class DocuSignRepository(
    internetUtils: BaseNetworkUtils,
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository(internetUtils) {

    suspend fun authenticateAccount(request: DocuSignLoginRequest): StateFlow<Async<DocuSignLoginResponse>> {

        val stateFlow = getInternetUtils().safeApiCallAsync {

            // The metric URL must match the posted URL so the timing is grouped under the same
            // endpoint.
            val metric: HttpMetric =
                Firebase.performance.newHttpMetric(
                    "${serverData.serverUrl}docuSign/authenticateAccount",
                    "POST"
                )

            // Stays Uninitialized only if post throws, in which case the exception leaves this
            // block after finally.
            var result: Async<DocuSignLoginResponse> = Uninitialized

            // The metric is stopped whether the call succeeds or throws
            metric.start()
            try {
                val data = apiClient.client.post<DocuSignLoginResponse>("${serverData.serverUrl}docuSign/authenticateAccount") {
                    header("x-api-synced", request.apiSyncDate)
                    body = MultiPartFormDataContent(
                        formData {
                            authenticateAccountFormBuilder(request)
                        }
                    )
                }

                // A non-empty message in the response means the login failed
                result = if (!(data.message.isNullOrEmpty())) {
                    // The login failure arrives in a normal response body, so 400 is recorded on
                    // the metric here, not taken from the HTTP status.
                    metric.setHttpResponseCode(400)
                    // The response message becomes the error text. The ?: "" fallback only
                    // satisfies the non-null type, since this branch runs only when the message is
                    // non-empty.
                    Fail(VPThrowable(errorMessage = data.message ?: ""))
                } else {
                    metric.setRequestPayloadSize(data.toString().utf8Size())
                    metric.setHttpResponseCode(200)
                    Success(data)
                }
            } finally {
                metric.stop()
            }
            result
        }

        // The flow holds only the one finished result. Callers get it through the read-only
        // StateFlow type.
        return MutableStateFlow(stateFlow)
    }

    suspend fun getInventory(request: DocuSignGetInventoryRequest): StateFlow<Async<DocuSignInventoryResponse>> {

        val stateFlow = getInternetUtils().safeApiCallAsync {

            // Unlike authenticateAccount, there is no message check and no metric. Any body that
            // parses becomes Success.
            val data = apiClient.client.post<DocuSignInventoryResponse>("${serverData.serverUrl}docuSign/fetchDSInventory") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            }

            Success(data)
        }

        return MutableStateFlow(stateFlow)
    }
}
