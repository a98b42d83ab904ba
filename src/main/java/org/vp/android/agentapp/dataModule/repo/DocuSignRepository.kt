/*
 * Sends DocuSign-related HTTP requests through the shared Ktor client to endpoints under
 * serverData.serverUrl, and hands each outcome back as an Async wrapped in a new StateFlow. Each
 * method builds its request from one request object: the x-api-synced header from apiSyncDate,
 * plus query parameters taken from that object's fields. Each request runs inside
 * internetUtils.safeApiCallAsync, and whatever that returns becomes the initial value of a fresh
 * MutableStateFlow. Only authenticateAccount sends a multipart body, records a Firebase HTTP
 * metric and turns a reply message into Fail. The methods share no mutable state and need no set
 * order of calls, so each can be called on its own.
 */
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
import io.ktor.client.request.get
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEmailTextRequest
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchSignatorsRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures.FetchSignatorsResponse
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.request.docusign.DSClearRecipientRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateRecipientByContactIdRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSCreateSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.ValidateAccountResponse
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAccessLinkRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAddNoteRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.AccessLinkResponse
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteTabRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSUpdateSignersListRequest

/**
 * Injected dependencies: internetUtils goes to BaseRepository and is read back as the inherited
 * internetUtils, apiClient supplies the Ktor client for every call, and serverData supplies the
 * base URL that every endpoint path is appended to.
 */
class DocuSignRepository(
    internetUtils: BaseNetworkUtils,
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository(internetUtils) {

    /**
     * Logs in to DocuSign with a multipart POST and classifies the parsed reply itself, because a
     * reply that arrives and parses without error can still be a failed login.
     */
    suspend fun authenticateAccount(request: DocuSignLoginRequest): StateFlow<Async<DocuSignLoginResponse>> {

        val networkCall = internetUtils.safeApiCallAsync {

            // The metric is labelled with the same URL and method as the POST below, so the
            // recorded trace lines up with the real request.
            val metric: HttpMetric =
                Firebase.performance.newHttpMetric(
                    "${serverData.serverUrl}docuSign/authenticateAccount",
                    "POST"
                )

            // Starts as Uninitialized and is only reassigned inside try; if the post throws, the
            // exception leaves through finally and this value is never returned.
            var result: Async<DocuSignLoginResponse> = Uninitialized

            // The metric is stopped whether the call succeeds or throws
            metric.start()
            try {
                val data = apiClient.client.post<DocuSignLoginResponse>("${serverData.serverUrl}docuSign/authenticateAccount") {
                    header("x-api-synced", request.apiSyncDate)
                    // The form fields come from DocuSignAuthenticateFormLambda(request); the only
                    // data sent outside the form is the x-api-synced header.
                    body = MultiPartFormDataContent(formData(DocuSignAuthenticateFormLambda(request)))
                }

                // A non-empty message in the response means the login failed
                result = if (!(data.message.isNullOrEmpty())) {
                    // The 400 is set by this code from the login outcome, not read from the server
                    // reply, so the metric counts a rejected login as an error even when the HTTP
                    // exchange itself completed.
                    metric.setHttpResponseCode(400)
                    Fail(VPThrowable(errorMessage = data.message ?: ""))
                } else {
                    // The payload size is the UTF-8 byte count of the parsed object's toString()
                    // text, not of the raw body; for example, a toString of 40 ASCII characters
                    // records 40.
                    metric.setResponsePayloadSize(data.toString().utf8Size())
                    metric.setHttpResponseCode(200)
                    Success(data)
                }
            } finally {
                metric.stop()
            }
            // This value is what the lambda hands to safeApiCallAsync, so Fail or Success reaches
            // the caller through the returned flow.
            result
        }

        return MutableStateFlow(networkCall)
    }

    /**
     * Posts with no body; the folder is identified only through the DMFD_CD_FOLDER query
     * parameter.
     */
    suspend fun getInventory(request: DocuSignGetInventoryRequest): StateFlow<Async<DocuSignInventoryResponse>> {

        val networkCall = internetUtils.safeApiCallAsync {

            val data = apiClient.client.post<DocuSignInventoryResponse>("${serverData.serverUrl}docuSign/fetchDSInventory") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            }

            // Unlike authenticateAccount, the reply's contents are not inspected, so any reply
            // that parses becomes Success.
            Success(data)
        }

        return MutableStateFlow(networkCall)
    }

    /**
     * The email blurb text travels as a query parameter, which Ktor URL-encodes, rather than in a
     * request body.
     */
    suspend fun updateEmailText(request: DSUpdateEmailTextRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val res = apiClient.client.post<OkResponse>(serverData.serverUrl + "docuSign/updateEmailText") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSUC_DS_EMAILBLURB", request.DSUC_DS_EMAILBLURB)
            }
            Success(res)
        }
        return MutableStateFlow(result)
    }

    /**
     * Reuses DocuSignGetInventoryRequest and reads only its apiSyncDate and folder code; the reply
     * is typed as DSOkResponse, not the OkResponse that most calls here use.
     */
    suspend fun createEnvelope(request: DocuSignGetInventoryRequest): StateFlow<Async<DSOkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val res = apiClient.client.get<DSOkResponse>(serverData.serverUrl + "docuSign/createEnvelope") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            }
            Success(res)
        }
        return MutableStateFlow(result)
    }

	/**
	 * The envelope is identified by both the folder code and the envelope code.
	 */
	suspend fun fetchEnvelope(request: DSFetchEnvelopeRequest): StateFlow<Async<FetchEnvelopeResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
		Success(apiClient.client.get<FetchEnvelopeResponse>(serverData.serverUrl + "docuSign/fetchEnvelope") {
			header("x-api-synced", request.apiSyncDate)
			parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
			parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
		})
	})

	/**
	 * The folder code is sent under the name DSE_CD_FOLDER here, not DMFD_CD_FOLDER as in the
	 * other folder-scoped calls, so the parameter names must match what this endpoint expects.
	 */
	suspend fun updateEnvelope(request: DSUpdateEnvelopeRequest): StateFlow<Async<OkResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
		Success(apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/updateEnvelope") {
			header("x-api-synced", request.apiSyncDate)
			parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
			parameter("DSE_CD_FOLDER", request.DSE_CD_FOLDER)
			parameter("DSE_DS_EMAILBLURB", request.DSE_DS_EMAILBLURB)
			parameter("DSE_DS_EMAILSUBJECT", request.DSE_DS_EMAILSUBJECT)
			parameter("DSE_DS_ENVELOPENAME", request.DSE_DS_ENVELOPENAME)
			// Ktor's parameter skips a null value, so any field left null here is omitted from the
			// query instead of being sent empty.
			parameter("DSE_DS_SENDINGSTATUS", request.DSE_DS_SENDINGSTATUS)
		})
	})

    /**
     * Takes the same DSFetchEnvelopeRequest as fetchEnvelope and sends the same two identifiers,
     * so one request object can serve both calls.
     */
    suspend fun submitToDocuSign(
        request: DSFetchEnvelopeRequest
    ): StateFlow<Async<OkResponse>> {
        val call = internetUtils.safeApiCallAsync {
            val client = apiClient.client
            Success(client.get<OkResponse>("${serverData.serverUrl}docuSign/submitToDocuSign") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            })
        }
        return MutableStateFlow(call)
    }

    suspend fun fetchSignatorsFromCoverSheet(
        request: DSFetchSignatorsRequest
    ): StateFlow<Async<FetchSignatorsResponse>> {
        return MutableStateFlow(internetUtils.safeApiCallAsync {
            val client = apiClient.client
            // This endpoint lives under digitalSignature/ rather than docuSign/, and the folder
            // code is sent under the name cd_Folder.
            Success(client.get<FetchSignatorsResponse>("${serverData.serverUrl}digitalSignature/fetchSignatorsFromCoverSheet") {
                header("x-api-synced", request.apiSyncDate)
                parameter("cd_Folder", request.DMFD_CD_FOLDER)
            })
        })
    }

    suspend fun fetchDocumentsAndSigners(request: DSFetchEnvelopeRequest):
            StateFlow<Async<DocumentsWithSignersResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.get<DocumentsWithSignersResponse>("${serverData.serverUrl}docuSign/fetchDocumentsAndSigners") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                // The document filter is added only when set; for example, with DSD_CD_DOCUMENT
                // null, only the envelope and folder codes are sent.
                request.DSD_CD_DOCUMENT?.let { parameter("DSD_CD_DOCUMENT", it) }
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }

    /**
     * Sets a recipient's email, name, role and routing order on an envelope; each value is sent as
     * its toString() text, and any null field is left out.
     */
    suspend fun updateRecipient(request: DSUpdateRecipientRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.get<OkResponse>("${serverData.serverUrl}docuSign/updateRecipient") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DSR_DS_EMAIL", request.DSR_DS_EMAIL)
                parameter("DSR_DS_NAME", request.DSR_DS_NAME)
                parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)
                parameter("DSR_INT_ROUTINGORDER", request.DSR_INT_ROUTINGORDER)
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }

  /**
   * The recipient to clear is chosen by envelope code and role, with no email or name involved.
   */
  suspend fun clearRecipient(request: DSClearRecipientRequest): StateFlow<Async<OkResponse>> {
    return MutableStateFlow(internetUtils.safeApiCallAsync {
      // The server URL is joined to the path with no separator, so serverUrl must end with a
      // slash.
      Success(apiClient.client.get<OkResponse>(urlString = "${serverData.serverUrl}docuSign/clearRecipient"){
        header("x-api-synced", request.apiSyncDate)
        parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
        parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)

      })
    })
  }

  suspend fun updateRecipientByContactId(request: DSUpdateRecipientByContactIdRequest): StateFlow<Async<OkResponse>> {
    return MutableStateFlow(internetUtils.safeApiCallAsync {
      // The path spells ContactID with a capital ID, which differs from the method name; the
      // contact code goes out as cd_Contact.
      Success(apiClient.client.get<OkResponse>(urlString = "${serverData.serverUrl}docuSign/updateRecipientByContactID"){
        header("x-api-synced", request.apiSyncDate)
        parameter("cd_Contact", request.cd_Contact)
        parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
        parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)

      })
    })
  }

    // Creates and deletes DocuSign signature documents through the API and wraps each result in a state flow.
    suspend fun createSignatureDocument(request: DSCreateSignatureDocRequest) : StateFlow<Async<OkResponse>>{
        val result = internetUtils.safeApiCallAsync {
            val res = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/createSignatureDocument") {
                header("x-api-synced", request.apiSyncDate)
                // This is the only call here that sets a Connection header; the other calls leave
                // connection handling to the client.
                header("Connection", "keep-alive")
                parameter("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
            }
            Success(res)
        }
        return MutableStateFlow<Async<OkResponse>>(result)
    }

    suspend fun deleteSignatureDocument(request: DSDeleteSignatureDocRequest) : StateFlow<Async<OkResponse>>{
        val result = internetUtils.safeApiCallAsync {
            // The document is identified by three codes together: document, folder and envelope.
            val res = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/deleteSignatureDocumentFromEnvelope") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSD_CD_DOCUMENT", request.DSD_CD_DOCUMENT)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
            }
            Success(res)
        }
        return MutableStateFlow<Async<OkResponse>>(result)
    }

    // Validates a DocuSign account, with and without a JWT, by sending a GET request
    // and turning the reply into a state flow of async results.
    suspend fun validateAccount(request: BaseRequest): StateFlow<Async<OkResponse>> {
        // Sends only the x-api-synced header and no query parameters, so the server must identify
        // the account from data outside the query.
        val networkCall = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client
                    .get<OkResponse>("${serverData.serverUrl}docuSign/validateAccount") {
                        header("x-api-synced", request.apiSyncDate)
                    }
            )
        }
        return MutableStateFlow(networkCall)
    }

    /**
     * Same request shape as validateAccount, but the reply is parsed as ValidateAccountResponse
     * instead of OkResponse.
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

    /**
     * Each call returns a new StateFlow that holds only the finished result of one request; nothing
     * emits into it later.
     */
    // Fetches a DocuSign access link and wraps the result in a StateFlow.
    suspend fun getAccessLink(request: DSAccessLinkRequest): StateFlow<Async<AccessLinkResponse>> = MutableStateFlow(
        internetUtils.safeApiCallAsync {
            Success(apiClient.client.get<AccessLinkResponse>("${serverData.serverUrl}docuSign/getDocuSignAccessLinkJWT") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("SESS_U_USERID", request.SESS_U_USERID)
                // The same fixed site value is sent both as a query parameter and as a header, so
                // changing it means editing both places.
                parameter(
                    "site", "EXAMPLESITE"
                )
                header(
                    "site", "EXAMPLESITE"
                )
            })
        })

    // Adds a note for an envelope recipient and wraps the result in a StateFlow.
    suspend fun addNote(request: DSAddNoteRequest): StateFlow<Async<OkResponse>> = MutableStateFlow(
        internetUtils.safeApiCallAsync {
            // The note text is sent as a URL-encoded query parameter, and the recipient is picked
            // by envelope and role.
            Success(apiClient.client.get<OkResponse>("${serverData.serverUrl}docuSign/updateRecipientNote") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DSR_DS_NOTE", request.DSR_DS_NOTE)
                parameter("DSR_DS_ROLE", request.DSR_DS_ROLE)
            })
        })

    /**
     * A tab is addressed by four codes together: document, folder, envelope and tab.
     */
    suspend fun deleteTab(request: DSDeleteTabRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/deleteTab") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSD_CD_DOCUMENT", request.DSD_CD_DOCUMENT)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                parameter("DST_CD_TAB", request.DST_CD_TAB)
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }

    suspend fun updateMultipleRecipientSorts(request: DSUpdateSignersListRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.get<OkResponse>(serverData.serverUrl + "docuSign/updateMultipleRecipientSorts") {
                header("x-api-synced", request.apiSyncDate)
                parameter("DSE_CD_ENVELOPE", request.DSE_CD_ENVELOPE)
                // Ktor sends signersList as its toString() text in a single parameter, so the
                // server receives whatever that text looks like rather than separate entries.
                parameter("signerList", request.signersList)
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }
}
