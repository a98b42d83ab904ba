package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class CMARepository(private val apiClient: ApiClient, private val serverData: ServerData):BaseRepository() {

    /**
     * The request finishes before the flow is built, so the returned flow starts with the call's
     * outcome as its value. Each call creates its own new flow.
     */
    suspend fun saveCMAWithRefresh(request:SaveCMARequest):StateFlow<Async<CMAPropertiesResponse>>{
        return MutableStateFlow(internetUtils.safeApiCallAsync {
            Success(apiClient.client.post<CMAPropertiesResponse>(serverData.getServerUrl()+"comparables/saveCMAWithRefresh"){
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    // The cma part carries its own JSON Content-Type, so the server reads it as a
                    // JSON document rather than a plain text field. Its Content-Disposition name
                    // must match the part key "cma".
                    append("cma", request.cma, Headers.build {
                        append(HttpHeaders.ContentType, "application/json")
                        append(HttpHeaders.ContentDisposition, "name=\"cma\"")
                    })
                    // These three values are turned into text before being added as form fields.
                    append("optRemovalReason", request.optRemovalReason.toString())
                    append("removalReason", request.removalReason.toString())
                    append("compRemoved", request.compRemoved.toString())
                    append("forPortal", request.forPortal)
                    append("isFirstOpted", request.isFirstOpted)
                    append("sendEmail", request.sendEmail)
                })
            }.apply {
                print(this)
            })
        })
    }

    /**
     * Like saveCMAWithRefresh, this returns a new flow whose starting value is the finished call's
     * result.
     */
    suspend fun existingSubjectListing(request: ExistingListingRequest):StateFlow<Async<Property>>{
        return MutableStateFlow(internetUtils.safeApiCallAsync {
            Success(apiClient.client.post<Property>(serverData.getServerUrl()+"comparables/existingSubjectListing"){
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    append("subjectPropertyPid", request.subjectPropertyPid)
                    append("openHouse", request.openHouse)
                    append("remaining", request.remaining)
                })
            }.apply {
                print(this)
            })
        })
    }

}
