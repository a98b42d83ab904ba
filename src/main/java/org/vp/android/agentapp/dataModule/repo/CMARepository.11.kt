package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.HttpHeaders
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.GenerateCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.TaxProperySearchRequest
import org.vp.android.agentapp.dataModule.model.response.cma.generate_cma.GenerateCMAResponse
import org.vp.android.agentapp.dataModule.model.response.cma.tax.TaxProperySearchResponse

class CMARepository(
    private val apiClient: ApiClient,
    private val serverData : ServerData
) : BaseRepository() {

    // Posts the CMA request as multipart form data, then downloads the generated PDF.
    suspend fun generateCMA(request : GenerateCMARequest): StateFlow<Async<File>> {
        return internetUtils.safeApiCallAsync {
            val response = apiClient.getClient().post<GenerateCMAResponse>(serverData.getServerUrl()+"comparables/generateCMA"){
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")

                body = MultiPartFormDataContent(formData {
                    generateCmaFormData(request)
                })
            }

            // The download's current value becomes the block's result, so callers receive the file
            // download's state rather than the post response.
            downloadFile(response.pdf ?: "" , request.cdCMA).value
        }.let {
            // The call has finished by this point, so the returned flow already holds its final
            // result and nothing here emits to it again; the StateFlow return type keeps callers
            // from writing to it.
            MutableStateFlow(it)
        }
    }

    /**
     * Sends the same headers and multipart shape as generateCMA, but returns the parsed search
     * response directly instead of fetching a file.
     */
    suspend fun taxPropertySearch(request : TaxProperySearchRequest): StateFlow<Async<TaxProperySearchResponse>> {
        return internetUtils.safeApiCallAsync {
            val response = apiClient.getClient().post<TaxProperySearchResponse>(serverData.getServerUrl()+"comparables/taxPropertySearch"){
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")

                body = MultiPartFormDataContent(formData {
                    taxPropertySearchFormData(request)
                })
            }

            print(response)
            // Wrapped in Success so this block yields an Async, as the download value does in
            // generateCMA.
            Success(response)
        }.let {
            MutableStateFlow(it)
        }
    }

}
