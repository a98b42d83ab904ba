/*
 * Wraps the server's contact, directory, login and logout endpoints as suspend calls on a shared
 * Ktor client. Each method sends a GET or POST to serverData.serverUrl plus a fixed path, puts the
 * request's apiSyncDate in the x-api-synced header, and runs the call inside
 * internetUtils.safeApiCallAsync, with a Success around the decoded body. The resulting Async
 * value goes into a new MutableStateFlow that is returned read-only. Nothing here keeps that flow
 * or updates it afterwards, so callers receive the single value the call produced.
 */
package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters

import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.api.BaseApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.switch_user.ForceLoginRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.model.response.switch_user.ForceLoginTokenResponse
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils

/**
 * The base URL from serverData is joined directly to paths such as contact/saveContactV2, so it
 * needs a trailing slash. apiClient supplies the HTTP client, and networkUtils is handed to
 * BaseRepository.
 */
class ContactRepository(
    networkUtils: BaseNetworkUtils,
    private val serverData: ServerData,
    private val apiClient: BaseApiClient
) :
    BaseRepository(networkUtils) {

    /**
     * Posts the whole contact as one URL-encoded form field named context, holding the string from
     * convertToString. A null from that call is sent as an empty value through orEmpty, so the
     * field is never dropped.
     */
    suspend fun saveContactV2(request: SaveContactRequest): StateFlow<Async<SaveContactResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.post<SaveContactResponse>("${serverData.serverUrl}contact/saveContactV2") {
                        header("x-api-synced", request.apiSyncDate)
                        header(HttpHeaders.Connection, "keep-alive")
                        body = FormDataContent(
                            Parameters.build {
                                append("context", request.convertToString().orEmpty())
                            }
                        )
                    }
                )
            }
        )

    }

    /**
     * Loads the user directory with a plain GET that carries only the sync header, and decodes the
     * reply into LoadUsersResponse.
     */
    suspend fun getUsers(request: BaseRequest): StateFlow<Async<LoadUsersResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.get<LoadUsersResponse>("${serverData.serverUrl}directory/loadUsers") {
                        header("x-api-synced", request.apiSyncDate)
                    }
                )
            }
        )
    }

    /**
     * The reply is taken as a raw HttpResponse and its body is never read. The caller gets a fresh
     * OkResponse whenever the GET returns without throwing, whatever the server sent back.
     */
    suspend fun logout(request: BaseRequest): StateFlow<Async<OkResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                apiClient.client.get<HttpResponse>("${serverData.serverUrl}logout/logout") {
                    header("x-api-synced", request.apiSyncDate)
                }
                Success(OkResponse())
            }
        )
    }

    /**
     * Requests a login token for another user. The request's device, site and useridalias are sent
     * as URL query parameters on login/forceLogin rather than in a body.
     */
    suspend fun forceLogin(request: ForceLoginRequest): StateFlow<Async<ForceLoginTokenResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.get<ForceLoginTokenResponse>("${serverData.serverUrl}login/forceLogin") {
                        header("x-api-synced", request.apiSyncDate)
                        parameter("device", request.device)
                        parameter("site", request.site)
                        parameter("useridalias", request.useridalias)
                    }
                )
            }
        )
    }

    /**
     * Unlike saveContactV2, this sends multipart form data whose parts contactDetailFormBlock
     * fills from the request. The decoded SaveContactResponse is printed to standard output before
     * it is wrapped.
     */
    suspend fun contactDetailFromContextValues(request: SaveContactRequest): StateFlow<Async<SaveContactResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.post<SaveContactResponse>("${serverData.serverUrl}contact/contactDetailFromContextValues") {
                        header("x-api-synced", request.apiSyncDate)
                        header(HttpHeaders.Connection, "keep-alive")
                        body = MultiPartFormDataContent(
                            formData {
                                contactDetailFormBlock(request)
                            }
                        )
                    }.also {
                        print(it)
                    }
                )
            }
        )

    }

    /**
     * Posts the new phone cell as multipart data built by addPhoneCellFormBlock. The returned
     * CELLS is copied with cellId replaced by a random UUID string, so any id the server sent is
     * discarded and two identical replies still get different ids. The copy, not the server's
     * object, is printed and returned.
     */
    suspend fun addPhoneCell(request: AddCellRequest): StateFlow<Async<CELLS>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.post<CELLS>("${serverData.serverUrl}contact/addPhoneCell") {
                        header("x-api-synced", request.apiSyncDate)
                        header(HttpHeaders.Connection, "keep-alive")
                        body = MultiPartFormDataContent(
                            formData {
                                addPhoneCellFormBlock(request)
                            }
                        )
                    }.copy(cellId = UUID.randomUUID().toString())
                        .also {
                            print(it)
                        }
                )
            }
        )

    }

    /**
     * Same steps as addPhoneCell, sent to contact/addEmailCell with parts from
     * addEmailCellFormBlock; the result again gets a fresh random cellId.
     */
    suspend fun addEmailCell(request: AddCellRequest): StateFlow<Async<CELLS>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.post<CELLS>("${serverData.serverUrl}contact/addEmailCell") {
                        header("x-api-synced", request.apiSyncDate)
                        header(HttpHeaders.Connection, "keep-alive")
                        body = MultiPartFormDataContent(
                            formData {
                                addEmailCellFormBlock(request)
                            }
                        )
                    }.copy(cellId = UUID.randomUUID().toString())
                        .also {
                            print(it)
                        }
                )
            }
        )
    }

    /**
     * Same steps as addPhoneCell, sent to contact/addAddressCell with parts from
     * addAddressCellFormBlock and a random cellId on the result.
     */
    suspend fun addAddressCell(request: AddCellRequest): StateFlow<Async<CELLS>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.post<CELLS>("${serverData.serverUrl}contact/addAddressCell") {
                        header("x-api-synced", request.apiSyncDate)
                        header(HttpHeaders.Connection, "keep-alive")
                        body = MultiPartFormDataContent(
                            formData {
                                addAddressCellFormBlock(request)
                            }
                        )
                    }.copy(cellId = UUID.randomUUID().toString())
                        .also {
                            print(it)
                        }
                )
            }
        )
    }

    /**
     * Same steps as addPhoneCell, sent to contact/addNotesCell with parts from
     * addNotesCellFormBlock and a random cellId on the result.
     */
    suspend fun addNotesCell(request: AddCellRequest): StateFlow<Async<CELLS>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.post<CELLS>("${serverData.serverUrl}contact/addNotesCell") {
                        header("x-api-synced", request.apiSyncDate)
                        header(HttpHeaders.Connection, "keep-alive")
                        body = MultiPartFormDataContent(
                            formData {
                                addNotesCellFormBlock(request)
                            }
                        )
                    }.copy(cellId = UUID.randomUUID().toString())
                        .also {
                            print(it)
                        }
                )
            }
        )
    }

    /**
     * Sends the same GET to directory/loadUsers with the same header as getUsers, so both methods
     * give the same kind of LoadUsersResponse for a given request.
     */
    suspend fun existingContactList(request: BaseRequest): StateFlow<Async<LoadUsersResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(
                    apiClient.client.get<LoadUsersResponse>("${serverData.serverUrl}directory/loadUsers") {
                        header("x-api-synced", request.apiSyncDate)
                    }
                )
            }
        )
    }
}
