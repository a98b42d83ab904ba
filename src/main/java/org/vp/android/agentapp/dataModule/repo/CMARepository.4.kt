package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.post

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.NewSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.response.cma.CanUseTaxDataResponse
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class CMARepository (private val apiClient: ApiClient, private val serverData: ServerData) : BaseRepository() {

    suspend fun newSubjectListingByManualEntry(
        request: NewSubjectListingRequest
    ): StateFlow<Async<Property>>
    {
        val response: Async<Property> = internetUtils.safeApiCallAsync {
            // The response body is deserialized straight into Property.
            val response = apiClient.client.post<Property>(
                "${serverData.serverUrl}comparables/newSubjectListingByManualEntry"
            ) {
                // The caller's sync date is sent as a header, not as a form field.
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(newSubjectListingFormData(request))
            }
            print(response)
            Success(response)
        }

        // Each call builds a new flow holding this one result, so collectors of an earlier call
        // never see later responses.
        val stateFlow = MutableStateFlow(response)
        return stateFlow
    }

    suspend fun canUseTaxData(
        request: BaseRequest
    ): StateFlow<Async<CanUseTaxDataResponse>>
    {
        val response: Async<CanUseTaxDataResponse> = internetUtils.safeApiCallAsync {
            val response = apiClient.client.post<CanUseTaxDataResponse>(
                "${serverData.serverUrl}comparables/canUseTaxData"
            ) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                // The form data takes no arguments, so the sync header is the only part of this
                // request that comes from the caller.
                body = MultiPartFormDataContent(canUseTaxDataFormData())
            }
            print(response)
            Success(response)
        }

        val stateFlow = MutableStateFlow(response)
        return stateFlow
    }

}
