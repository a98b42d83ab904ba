package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.cover_sheet.CoverSheetResponse
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

class DocumentManagementRepository(
    /**
     * Used to perform the API requests
     */
    private val apiClient: ApiClient,

    private val serverData: ServerData
) : BaseRepository() {

    suspend fun getCoverSheet(request: GetCoverSheetRequest): StateFlow<Async<CoverSheetResponse>> = getInternetUtils()
        .safeApiCallAsync {
            val client = apiClient.client
            // The path is appended with no separator, so serverUrl must end with a slash.
            val serverPath = serverData.serverUrl + "documentManagement/fetchCoverSheet"


            val response = client.get<CoverSheetResponse>(serverPath) {
                // Each call sends the caller's sync date in this header; the post below does the
                // same.
                header("x-api-synced", request.apiSyncDate)
                parameter("cd_Folder", request.cd_Folder)
            }
            Success(response)
        }.let {
            MutableStateFlow(it)
        }

    suspend fun updateCoverSheet(
        request: UpdateCoverSheetRequest
    ): StateFlow<Async<OkResponse>> = getInternetUtils()
        .safeApiCallAsync {
            val client = apiClient.client
            val serverPath = serverData.serverUrl + "documentManagement/updateCoverSheet"


            val response = client.post<OkResponse>(serverPath) {
                header("x-api-synced", request.apiSyncDate)
                // Cover sheet fields are sent as a multipart form
                body = MultiPartFormDataContent(formData {
                    append("countryOfIncorp", request.countryOfIncorp)
                    append("activity", request.activity)
                    append("cd_FaxNumber", request.cd_FaxNumber)
                    // A null microfilmNumber is still sent, as an empty field, so the form always
                    // carries this key.
                    append("microfilmNumber", request.microfilmNumber ?: "")
                    // Unlike microfilmNumber, mergeTo is left out of the form entirely when null.
                    request.mergeTo?.let {
                        append("mergeTo", it)
                    }
                    append("email", request.email)
                    append("cd_Others", request.cd_Others)
                    append("cd_Folder", request.cd_Folder)
                })
            }
            Success(response)
        }.let {
            // The result is wrapped once and never updated, so collectors see only this single
            // value.
            MutableStateFlow(it)
        }
}
