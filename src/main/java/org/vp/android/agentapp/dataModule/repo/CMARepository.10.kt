package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.HttpHeaders

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.ComparablesTemplateResponse
import org.vp.android.agentapp.dataModule.model.response.cma.create_presentation.CreatePresentationResponse

class CMARepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun comparablesTemplate(request: CreateCMARequest): StateFlow<Async<ComparablesTemplateResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val client = apiClient.getClient()
            // Plain concatenation, so serverUrl must end with a slash or the path joins onto its
            // last segment.
            val url = serverData.serverUrl + "comparables/comparablesTemplate"
            // The declared type is what sets the type the response body is parsed into; dropping
            // it leaves post with no target type.
            val response: ComparablesTemplateResponse =
                client.post(url) {
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                    body =
                        MultiPartFormDataContent(
                            formData {
                                // apply lets the request's fields be named bare inside the form
                                // builder block.
                                request.apply {
                                    append("crt", file)
                                    // datatype is derived from the same file sent as crt, so the
                                    // two must stay in step.
                                    append("datatype", listTypeData<CMAFilesType>(file))
                                    append("fsa", fsa)
                                    append("lat", lat)
                                    append("lng", lng)
                                    append("city_id", cityId)
                                    append("is_500_only", is500Only)
                                    append("subj_crt", userSubjectFile)
                                }
                            }
                        )

                }
            print(response)
            // Reached only after the post returns and its body is parsed.
            Success(response)
        }
        // The call has already finished here, so the flow holds one final value and collectors get
        // it at once; returning it as StateFlow keeps callers from emitting into it.
        val res = MutableStateFlow(result)
        return res
    }

    suspend fun cmaPresentation(request: CDCMARequest): StateFlow<Async<CreatePresentationResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val client = apiClient.getClient()
            val url = serverData.serverUrl + "comparables/cmaPresentation"
            val response: CreatePresentationResponse =
                client.post(url) {
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                    body =
                        MultiPartFormDataContent(
                            formData {
                                request.apply {
                                    append("user_id", userId.toString())
                                    append("subj_crt", userSubjectFile)
                                    append("crt", crtdata)
                                    val removedFiles = getRemovedFilesString()
                                    append("removed_ids", removedFiles)
                                    append("crt_changed", crtChanged)
                                    append("agents_id", agentId)
                                    // Derived from crtdata, the same value sent as crt, so both
                                    // must change together.
                                    append("datatype", listTypeData<CMAFilesType>(crtdata))
                                    append("users_id", usersId)
                                    append("fsa", fsa)
                                    append("address", address)
                                    append("address2", address2)
                                    append("cma_id", cmaId)
                                }
                            }
                        )
                }
            print(response)
            Success(response)
        }
        val res = MutableStateFlow(result)
        return res
    }

}
