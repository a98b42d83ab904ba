package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

class DocumentManagementRepository constructor(
    private val apiClient: ApiClient, private val serverData: ServerData
) : BaseRepository() {

    /**
     * The request finishes before this returns, so each call builds a new flow already holding its
     * one result. Nothing here updates that flow afterwards.
     */
    suspend fun getContactList(request: BaseRequest): StateFlow<Async<GetContactsListResponse>> =
        MutableStateFlow(getInternetUtils().safeApiCallAsync {
            val contactsResponse = apiClient.getClient().get<GetContactsListResponse>(
                serverData.getServerUrl() + "contact/contactList"
            ) {
                // Both requests send the caller's sync date in this same header.
                header("x-api-synced", request.apiSyncDate)
            }
            Success(contactsResponse)
        })

    suspend fun sendEConsent(
        request: BaseRequest,
        listTitleValues: List<TitleValue>,
        cdFolder: String
    ): StateFlow<Async<OkResponse>> =
        MutableStateFlow(
            getInternetUtils().safeApiCallAsync {
                val contactsResponse = apiClient.getClient().post<OkResponse>(
                    serverData.getServerUrl() + "documentManagement/sendEConsent"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    // Multipart form carrying the target folder and the cover sheet values
                    body = MultiPartFormDataContent(formData {
                        // The folder is always the first part. With an empty list it is the only
                        // one.
                        append("cdFolder", cdFolder)
                        // A null title or value is sent as an empty string, so every entry yields
                        // a part. Repeated titles become separate parts with the same name rather
                        // than replacing one another.
                        listTitleValues.forEach { append(it.title.orEmpty(), it.value.orEmpty()) }
                    })
                }
                Success(contactsResponse)
            }
        )
}
