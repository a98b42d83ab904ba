package org.vp.android.agentapp.dataModule.repo

import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.db.AppDatabase
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest
import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.create_cma.CreateCMAResponse
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils

class CMARepository(
    internetUtils: BaseNetworkUtils,
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val appDatabase: AppDatabase,
    private val context: Context) : BaseRepository(internetUtils) {



    suspend fun createCMA(request: CreateCMARequest): StateFlow<Async<CreateCMAResponse>> {

        // Posts the request as multipart form data and wraps the parsed reply in Success
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.getClient().post<CreateCMAResponse>(
                serverData.getServerUrl() + "comparables/createCMA"
            ) {
                // The sync date goes in a header rather than in the multipart body.
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData { createCMAFormData(request) })
            }
            Success(response)
        }


        // The request has already finished by this point, so the flow starts with its final value
        // and never shows a loading state. Nothing else holds a reference that could update it.
        return MutableStateFlow(result)
    }

    suspend fun cmaProperties(request: CMAPropertiesRequest): StateFlow<Async<CMAPropertiesResponse>>{
        // Only the success path is built here. What a failed or offline call yields is left to
        // safeApiCallAsync.
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.getClient().post<CMAPropertiesResponse>(
                serverData.getServerUrl() + "comparables/cmaProperties"
            ) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData { cmaPropertiesFormData(request) })
            }
            print(response)
            Success(response)
        }


        return MutableStateFlow(result)
    }

}
