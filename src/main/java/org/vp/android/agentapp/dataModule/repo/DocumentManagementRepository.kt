/*
 * Wraps the app's document-management, document-inventory, cover-sheet, contact, listing-search
 * and agent-search HTTP endpoints as suspend calls that each return a single Async result inside a
 * StateFlow. Every method follows the same path: build the URL from serverData.serverUrl plus an
 * endpoint path, send a Ktor GET or POST through apiClient.client with the request's sync date in
 * the x-api-synced header, wrap the decoded body in Success (or Fail for some server messages),
 * pass that block to internetUtils.safeApiCallAsync, and put the returned Async into a new
 * MutableStateFlow. The download methods also create a local file first and stream the raw
 * response into it. Only getFolders records a Firebase Performance HTTP metric around its request.
 */
package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okio.utf8Size
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.folders.GetFoldersOrPackagesRequest
import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.FileUtils
import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse
import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.request.packages.DeletePackageRequest
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import org.vp.android.agentapp.dataModule.model.cover_sheet.CoverSheetResponse
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ListDocumentsFromPackageRequest
import org.vp.android.agentapp.dataModule.model.response.PackageDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.DocumentsResponse
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentFromUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.coversheet.LoadCoverSheetToDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsFromFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.CopyDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetTypesAndValuesRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GetTypesAndValuesResponse
import com.airbnb.mvrx.Fail
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ApplyCoversheetToDocumentsRequest
import org.vp.android.agentapp.dataModule.utils.VPThrowable
import io.ktor.client.statement.HttpResponse
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import java.io.File
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import io.ktor.http.HttpHeaders
import org.vp.android.agentapp.dataModule.model.request.documents.LoadCoverSheetItemRequest
import org.vp.android.agentapp.dataModule.model.request.documents.ViewSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.request.documents.SearchListingSummeryByTextRequest
import org.vp.android.agentapp.dataModule.model.response.listings.ListingsSearchSummeryResponse
import org.vp.android.agentapp.dataModule.model.request.documents.SaveDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.SaveInboxDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.SearchAgentsRequest
import org.vp.android.agentapp.dataModule.model.response.select_agent.SelectAgentResponse

/**
 * Repository over the injected API client, server address and file helper; it holds no mutable
 * state of its own, so calls can run in any order and each call produces an independent flow.
 * internetUtils is not stored here but handed to BaseRepository, and the methods reach it from
 * there. serverData.serverUrl is read on every call and joined to endpoint paths with no
 * separator, so the paths below rely on it already ending in a slash.
 */
class DocumentManagementRepository(
    internetUtils: BaseNetworkUtils,
    /**
     * Used to perform the API requests
     */
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val fileUtils: FileUtils
) : BaseRepository(internetUtils) {
    /**
     * Fetches the folder summary, and is the only call timed with Firebase Performance; the metric
     * is started before the request and stopped in finally, so it is closed whether the GET
     * succeeds or throws.
     */
    suspend fun getFolders(
        request: GetFoldersOrPackagesRequest
    ): StateFlow<Async<FoldersResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
        // The metric is created with the same URL string as the request below, so the recorded
        // trace lines up with the real endpoint.
        val metric = Firebase.performance.newHttpMetric(
            "${serverData.serverUrl}documentManagement/fetchDocumentFolderSummary",
            FirebasePerformance.HttpMethod.GET
        )
        // Starts as Uninitialized and only becomes Success after the response decodes; if the GET
        // throws, this value is never returned because the exception leaves the block first.
        var result: Async<FoldersResponse> = Uninitialized
        metric.start()
        try {
            val client = apiClient.client
            val response: FoldersResponse =
                client.get("${serverData.serverUrl}documentManagement/fetchDocumentFolderSummary") {
                    // Every request in this class sends the caller's last sync date under this
                    // header; the value comes straight from the request object.
                    header("x-api-synced", request.apiSyncDate)
                    // Asks the server to sort folders by their creation-date column, newest first.
                    parameter("ORDER_BY", "DMFC_DT_CREATED DESC")
                }
            // The payload size is the UTF-8 byte count of the decoded object's toString text, not
            // the bytes read off the wire; a toString of "abc" records 3, and one non-ASCII
            // character such as é counts as 2.
            metric.setResponsePayloadSize(response.toString().utf8Size())
            // Reached only after client.get has returned and decoded, so a 200 is recorded on
            // success; a failing call skips this line and the metric stops with no response code
            // set.
            metric.setHttpResponseCode(HttpURLConnection.HTTP_OK)

            result = Success(response)
        } finally {
            metric.stop() // ensures metric stops even on exceptions
        }
        result
    })

    /**
     * Lists the user's packages with the same shape as getFolders but without a performance
     * metric.
     */
    suspend fun getPackages(
        request: GetFoldersOrPackagesRequest
    ): StateFlow<Async<PackagesResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
        val client = apiClient.client
        val response: PackagesResponse =
            client.get("${serverData.serverUrl}documentInventory/listUserPackages") {
                header("x-api-synced", request.apiSyncDate)
                // Sorts packages by their package-name column in descending order.
                parameter("ORDER_BY", "DMUPC_NM_PACKAGE DESC")
            }
        Success(response)
    })

    /**
     * Creates a package through a GET with the new package name as a query parameter; the
     * OkResponse is wrapped in Success whatever its contents.
     */
    suspend fun addPackage(request: AddPackageRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.get<OkResponse>(serverData.serverUrl + "documentInventory/addUserPackage") {
                    header("x-api-synced", request.apiSyncDate)
                    parameter("nmPackage", request.nmPackage)
                }
            )
        }
        return MutableStateFlow(result)
    }

    /**
     * Creates a folder through a GET; the copyFolder parameter carries the request's source folder
     * id, so the new folder can be based on an existing one.
     */
    suspend fun createFolder(request: CreateFolderRequest): StateFlow<Async<CreateFolderSuccessResponse>> {
        val result = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.get<CreateFolderSuccessResponse>(serverData.serverUrl + "documentManagement/addDocumentFolder") {
                    header("x-api-synced", request.apiSyncDate)
                    parameter("copyFolder", request.copyCD_FOLDER_ID)
                    parameter("DMFC_DS_ARGS1", request.DMFC_DS_ARGS1)
                    parameter("DMFC_NM_FOLDER", request.DMFC_NM_FOLDER)
                }
            )
        }
        return MutableStateFlow(result)
    }

    /**
     * Deletes a folder by its folder code, sent as a query parameter on a GET.
     */
    suspend fun deleteFolder(request: DeleteFolderRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.get<OkResponse>(
                    serverData.serverUrl + "documentManagement/deleteDocumentFolder"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    parameter("DMFC_CD_FOLDER", request.DMFC_CD_FOLDER)
                }
            )
        }
        return MutableStateFlow(result)
    }

    /**
     * Deletes a user package by its package code, sent as a query parameter on a GET.
     */
    suspend fun deletePackage(request: DeletePackageRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.get<OkResponse>(
                    serverData.serverUrl + "documentInventory/deleteUserPackage"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    parameter("cdDMPackage", request.cdDMPackage)
                }
            )
        }
        return MutableStateFlow(result)
    }

    /**
     * Fetches the cover sheet for one folder; the let at the end only moves the Async into a new
     * MutableStateFlow, the same as the other methods.
     */
    suspend fun getCoverSheet(request: GetCoverSheetRequest): StateFlow<Async<CoverSheetResponse>> = internetUtils
        .safeApiCallAsync {
            val client = apiClient.client
            val serverPath = serverData.serverUrl + "documentManagement/fetchCoverSheet"


            val response = client.get<CoverSheetResponse>(serverPath) {
                header("x-api-synced", request.apiSyncDate)
                parameter("cd_Folder", request.cd_Folder)
            }
            Success(response)
        }.let {
            MutableStateFlow(it)
        }

    /**
     * Posts edited cover sheet values; unlike the GET calls, the data travels in the multipart
     * body, and only the sync date goes in a header.
     */
    suspend fun updateCoverSheet(
        request: UpdateCoverSheetRequest
    ): StateFlow<Async<OkResponse>> = internetUtils
        .safeApiCallAsync {
            val client = apiClient.client
            val serverPath = serverData.serverUrl + "documentManagement/updateCoverSheet"


            val response = client.post<OkResponse>(serverPath) {
                header("x-api-synced", request.apiSyncDate)
                // Cover sheet fields are sent as a multipart form
                body = MultiPartFormDataContent(formData(UpdateCoverSheetFormBuilder(request)))
            }
            Success(response)
        }.let {
            MutableStateFlow(it)
        }

    /**
     * Needs nothing from the request except the sync date, so a plain BaseRequest is enough.
     */
    suspend fun getContactList(request: BaseRequest): StateFlow<Async<GetContactsListResponse>> =
        MutableStateFlow(internetUtils.safeApiCallAsync {
            val contactsResponse = apiClient.client.get<GetContactsListResponse>(
                serverData.serverUrl + "contact/contactList"
            ) {
                header("x-api-synced", request.apiSyncDate)
            }
            Success(contactsResponse)
        })

    /**
     * The target folder code and the title/value pairs are passed as separate arguments, and the
     * request only supplies the sync header.
     */
    suspend fun sendEConsent(
        request: BaseRequest,
        listTitleValues: List<TitleValue>,
        cdFolder: String
    ): StateFlow<Async<OkResponse>> =
        MutableStateFlow(
            internetUtils.safeApiCallAsync {
                // The posted OkResponse is returned as Success without inspecting its message or
                // status.
                val contactsResponse = apiClient.client.post<OkResponse>(
                    serverData.serverUrl + "documentManagement/sendEConsent"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    // Multipart form carrying the target folder and the cover sheet values
                    body = MultiPartFormDataContent(formData(SendEConsentFormBuilder(cdFolder, listTitleValues)))
                }
                Success(contactsResponse)
            }
        )

    /**
     * Fetches the contents of a document folder.
     */
    suspend fun getDocuments(
        request: GetDocumentsRequest
    ): StateFlow<Async<DocumentsResponse>> {
        // The folder is picked by the DMFD_CD_FOLDER query parameter; the decoded
        // DocumentsResponse is returned unchanged.
        val result = internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val baseUrl = serverData.serverUrl
            val url = "${baseUrl}documentManagement/fetchDocumentFolderContents"

            val response = client.get<DocumentsResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }

    /**
     * Lists the documents belonging to a user's document package.
     */
    suspend fun listDocumentsFromUserPackage(
        request: ListDocumentsFromPackageRequest
    ): StateFlow<Async<PackageDocumentsResponse>> {
        // The package is picked by the cdDMPackage query parameter, the same key deletePackage
        // uses.
        val result = internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val baseUrl = serverData.serverUrl
            val url = "${baseUrl}documentInventory/listDocumentsFromUserPackage"

            val response = client.get<PackageDocumentsResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                parameter("cdDMPackage", request.cdDMPackage)
            }
            Success(response)
        }
        return MutableStateFlow(result)
    }

    /**
     * Add document to user package
     *
     * @param request [AddDocumentToUserPackageRequest]
     *
     * @return state flow holding the [OkResponse] result
     */
    suspend fun addDocumentToUserPackage(request: AddDocumentToUserPackageRequest): StateFlow<Async<OkResponse>> {
        // Posts rather than gets, with the document and package identifiers carried in the
        // multipart form.
        val state =  internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.post<OkResponse>(serverData.serverUrl + "documentInventory/addDocumentToUserPackage") {
                    header("x-api-synced", request.apiSyncDate)
                    // Multipart body built from the request's form parts
                    body = MultiPartFormDataContent(formData(AddDocumentToUserPackageFormData(request)))
                }
            )
        }
        return MutableStateFlow(state)
    }


    /**
     * Delete document from user package
     *
     * @param request [DeleteDocumentFromUserPackageRequest]
     *
     * @return state flow holding the [OkResponse] result
     */
    suspend fun deleteDocumentFromUserPackage(
        request: DeleteDocumentFromUserPackageRequest,
    ): StateFlow<Async<OkResponse>> {
        // Uses a GET with query parameters, not a multipart POST like the matching add call.
        val state = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.get<OkResponse>(serverData.serverUrl + "documentInventory/deleteDocumentFromUserPackage") {
                    header("x-api-synced", request.apiSyncDate)
                    // A null code still sends the key with an empty value because of the elvis;
                    // the same applies to cdDMPackage on the next line.
                    parameter("cdDoc", request.cdDoc ?: "")
                    parameter("cdDMPackage",request.cdDMPackage ?: "")
                }
            )
        }
        return MutableStateFlow(state)
    }

    /**
     * Returns the same DocumentsResponse type as getDocuments but calls a different endpoint and
     * keys the folder as cdFolder.
     */
    suspend fun getDocumentsFromFolder(request: GetDocumentsFromFolderRequest): StateFlow<Async<DocumentsResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val data = apiClient.client.get<DocumentsResponse>(serverData.serverUrl + "documentManagement/listOfDocumentsFromFolder") {
                header("x-api-synced", request.apiSyncDate)
                parameter("cdFolder", request.cdFolder)
            }
            // The labelled return hands Success back to safeApiCallAsync, not out of
            // getDocumentsFromFolder, which still wraps the value in a flow below.
            return@safeApiCallAsync Success(data)
        }
        return MutableStateFlow(result)
    }

    /**
     * Applies a folder's cover sheet to a single document, identified by folder code and document
     * code as query parameters.
     */
    suspend fun loadCoversheetToDocument(request: LoadCoverSheetToDocumentRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val data = apiClient.client.get<OkResponse>(serverData.serverUrl + "documentTransport/loadCoverSheetToDocument") {
                header("x-api-synced", request.apiSyncDate)
                parameter("cd_Folder", request.cd_Folder)
                parameter("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC)
            }
            return@safeApiCallAsync Success(data)
        }
        return MutableStateFlow(result)
    }

    // Copy and delete document operations. Each builds a GET request from the API client and the
    // server address, sends it through the shared network helper and wraps the result in a
    // state flow.
    suspend fun copyDocument(request: CopyDocumentRequest): StateFlow<Async<OkResponse>> {
        // The explicit Async type pins the element type of the flow built below.
        val result: Async<OkResponse> = internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val url = serverData.serverUrl + "documentTransport/createDocumentCopy"
            Success(client.get<OkResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                parameter("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER)
                parameter("DMFD_CD_DM_DOC", request.DMFD_CD_DM_DOC)
            })
        }
        return MutableStateFlow(result)
    }
    suspend fun deleteDocument(request: DeleteDocumentRequest): StateFlow<Async<OkResponse>> {
        // Removes a document from a folder; both keys go as query parameters, with the same
        // spelling as in loadCoversheetToDocument.
        val result: Async<OkResponse> = internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val url = serverData.serverUrl + "documentManagement/deleteDocumentFromFolder"
            Success(client.get<OkResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                parameter("cd_Folder", request.cd_Folder)
                parameter("cd_DM_Doc", request.cd_DM_Doc)
            })
        }
        return MutableStateFlow(result)
    }

    suspend fun getSourceDocuments(
        request: GetSourceDocumentRequest
    ): StateFlow<Async<SourceDocumentsResponse>> {
        val res: Async<SourceDocumentsResponse> =
            internetUtils.safeApiCallAsync {
                // The response is not returned as decoded: a copy is made with a filtered
                // documents list and every other field kept.
                val response = apiClient.client.post<SourceDocumentsResponse>(
                    "${serverData.serverUrl}documentManagement/fetchSourceDocumentSummary"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    // Requests a persistent connection; the other multipart POSTs that set this
                    // header do so the same way.
                    header("Connection", "keep-alive")
                    // Multipart body built from the request's fields
                    body = MultiPartFormDataContent(formData(GetSourceDocumentsFormData(request)))
                }
                // Keep only documents that have a file extension
                Success(
                    response.copy(
                        documents = response.documents?.filterNot { it.TMDI_DS_EXTENSION.isNullOrEmpty() }
                    )
                )
            }

        return MutableStateFlow(res)
    }

    suspend fun getTypesAndValuesForFolder(
        request: GetTypesAndValuesRequest
    ): StateFlow<Async<GetTypesAndValuesResponse>> {
        // Posts the folder request as a form and returns the decoded types and values without
        // changes.
        val res: Async<GetTypesAndValuesResponse> =
        internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.post<GetTypesAndValuesResponse>(
                    "${serverData.serverUrl}documentInventory/fetchTypesAndValues"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    // Multipart body built from the request's fields
                    body = MultiPartFormDataContent(formData(GetTypesAndValuesForFolderFormData(request)))
                }
            )
        }

        return MutableStateFlow(res)

    }

    /**
     * Adds documents to a folder through a multipart POST; the reply is wrapped in Success without
     * checking its message or status.
     */
    suspend fun addDocumentToFolder(request: AddDocumentToFolderRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            Success(apiClient.client.post<OkResponse>(serverData.serverUrl + "documentTransport/addDocumentsToFolder") {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData(AddDocumentToFolderFormData(request)))
            })
        }
        return MutableStateFlow(result)
    }

    suspend fun applyCoversheetToAllDocuments(request: ApplyCoversheetToDocumentsRequest): StateFlow<Async<OkResponse>> {
        val result = internetUtils.safeApiCallAsync {
            // The let turns the decoded reply into either Fail or Success, so a reply the server
            // sends with HTTP success can still reach callers as a failure.
            apiClient.client.post<OkResponse>(serverData.serverUrl + "documentTransport/loadCoverSheetToAllDocuments") {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData(ApplyCoversheetToAllDocumentsFormData(request)))
            }.let {
                // A non-empty message with a status other than "OK" is reported as a failure
                if(!it.message.isNullOrEmpty() && it.status != "OK") {
                    // Worked cases for the check above: message "x" with status "ERR" gives Fail;
                    // message "x" with status "OK" gives Success; a null or empty message gives
                    // Success for any status.
                    Fail<OkResponse>(VPThrowable(message = it.message))
                } else {
                    Success(it)
                }
            }
        }
        return MutableStateFlow(result)
    }

    // Document downloads: each operation creates the destination file, posts a multipart
    // request inside internetUtils.safeApiCallAsync and streams the response body
    // into the file, returning Success(file).
    /**
     * Fetches a document package from `POST documentTransport/fetchDocumentPackage`
     * and writes the raw response bytes to the file created for [fileName].
     *
     * Returns `StateFlow<Async<File>>` where [Async.Success] carries the [File] on completion.
     */
    suspend fun fetchDocumentPackage(
        request: FetchDocumentPackageRequest,
        fileName: String
    ): StateFlow<Async<File>> {
        // The file is created before and outside the wrapped block, so it exists even if the
        // request then fails, and an error from createFile is not passed through safeApiCallAsync.
        val file = fileUtils.createFile(fileName)
        return MutableStateFlow(internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val url = serverData.serverUrl + "documentTransport/fetchDocumentPackage"
            // HttpResponse is requested instead of a model type, so the body is left as a raw
            // stream rather than decoded.
            val response = client.post<HttpResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                // The form builder object is invoked on the FormBuilder receiver to add its parts.
                body = MultiPartFormDataContent(formData {
                    FetchDocumentPackageFormData(request).invoke(this)
                })
            }
            // content is the unread body channel; it can be read only once, which is why it is
            // copied straight to disk.
            val bytes: ByteReadChannel = response.content
            // copyAndClose moves every byte into the file's write channel and closes that channel,
            // so the file is complete before Success is built.
            bytes.copyAndClose(file.writeChannel())
            Success(file)
        })
    }

    /**
     * Fetches a single document from `POST documentTransport/fetchDocument`
     * and writes the raw response bytes to the file created for [fileName].
     *
     * Returns `StateFlow<Async<File>>` where [Async.Success] carries the [File] on completion.
     */
    suspend fun fetchDocument(
        request: FetchDocumentPackageRequest,
        fileName: String
    ): StateFlow<Async<File>> {
        // Takes the same request type as fetchDocumentPackage; only the endpoint and the form
        // builder differ.
        val file = fileUtils.createFile(fileName)
        return MutableStateFlow(internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val url = serverData.serverUrl + "documentTransport/fetchDocument"
            val response = client.post<HttpResponse>(url) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    // The form parts come from FetchDocumentFormData, not the package form block.
                    FetchDocumentFormData(request).invoke(this)
                })
            }
            // Same streaming step as in fetchDocumentPackage: the whole body is copied into the
            // file before Success(file) is returned.
            val bytes: ByteReadChannel = response.content
            bytes.copyAndClose(file.writeChannel())
            Success(file)
        })
    }

    /**
     * Each call posts a multipart form to the server base URL plus an endpoint path, sending the
     * request's sync date in the x-api-synced header.
     */
    // Downloads the signature document into the given file and wraps the result in a state flow.
    suspend fun viewSignatureDoc(request: ViewSignatureDocRequest, fileName: String): StateFlow<Async<File>> {
        // As with the other downloads, the target file is created before the network call starts.
        val file = fileUtils.createFile(fileName)

        // The block is passed by the named call argument; it behaves like the trailing-lambda form
        // used elsewhere.
        return MutableStateFlow(internetUtils.safeApiCallAsync(call = {
            apiClient.client.post<HttpResponse>(serverData.serverUrl + "docuSign/viewSignatureDoc") {
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")
                body = MultiPartFormDataContent(formData(ViewSignatureDocFormBuilder(request)))
            }.also {
                // The copy runs inside also, so the file is fully written before Success(file) on
                // the next line is built; the HttpResponse itself is then dropped.
                it.content.copyAndClose(file.writeChannel())
            }
            Success(file)
        }))
    }

    // Loads a cover sheet item and wraps the result in a state flow.
    suspend fun loadCoverSheetItem(request: LoadCoverSheetItemRequest): StateFlow<Async<OkResponse>> {
        // Returns the posted OkResponse as Success without checking its message.
        return MutableStateFlow(internetUtils.safeApiCallAsync(call = {
            Success(apiClient.client.post<OkResponse>(serverData.serverUrl + "documentManagement/loadCoverSheetItem") {
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")
                // Sends the agent code in its own header, with an empty string when the request
                // has none.
                header("SESS_U_CD_AGENT", request.cd_Agent ?: "")
                body = MultiPartFormDataContent(formData(LoadCoverSheetItemFormData(request)))
            })
        }))
    }

    //searchMyListings
    suspend fun searchMyListingsSummeryByText(request:SearchListingSummeryByTextRequest): StateFlow<Async<ListingsSearchSummeryResponse>> {
        // Identical to searchAllListingsSummeryByText except for the endpoint path and the form
        // builder used.
        val result  = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.post<ListingsSearchSummeryResponse>(serverData.serverUrl + "searchListings/templateSummarySearchMyListings") {
                    header("x-api-synced" , request.apiSyncDate)
                    body =
                        MultiPartFormDataContent(
                            formData(SearchMyListingsSummeryByTextFormData(request))
                        )
                }
            )
        }
        return MutableStateFlow(result)
    }



    //searchAllListingsSummeryByText
    suspend fun searchAllListingsSummeryByText(request:SearchListingSummeryByTextRequest): StateFlow<Async<ListingsSearchSummeryResponse>> {
        // Searches all listings rather than the agent's own; the text search criteria come from
        // the form builder.
        val result  = internetUtils.safeApiCallAsync {
            Success(
                apiClient.client.post<ListingsSearchSummeryResponse>(serverData.serverUrl + "searchListings/templateSummarySearchOnText") {
                    header("x-api-synced" , request.apiSyncDate)
                    body =
                        MultiPartFormDataContent(
                            formData(SearchAllListingsSummeryByTextFormData(request))
                        )
                }
            )
        }
        return MutableStateFlow(result)
    }

    /**
     * Saves a document and, unlike most calls here, decides success from the reply body rather
     * than only from the HTTP call.
     */
    suspend fun saveDocument(request: SaveDocumentRequest): StateFlow<Async<OkResponse>> = MutableStateFlow(
        internetUtils.safeApiCallAsync {
            val httpClient = apiClient.client

            val response = httpClient.post<OkResponse>(serverData.serverUrl + "documentTransport/saveDocument") {
                header("x-api-synced", request.apiSyncDate)
                body = MultiPartFormDataContent(formData(SaveDocumentFormData(request)))
            }

            // A non-empty message from the server means the save failed
            if (!response.message.isNullOrEmpty()) {
                // Any non-empty message becomes Fail, whatever the status is; so a reply with
                // message "x" and status "OK" fails here, while applyCoversheetToAllDocuments
                // would accept it.
                Fail(VPThrowable(message = response.message))
            } else {
                Success(response)
            }
        }
    )

    /**
     * Same message rule as saveDocument, applied to saving an inbox document into a folder.
     */
    suspend fun saveInboxDocToFolder(request: SaveInboxDocumentToFolderRequest): StateFlow<Async<OkResponse>> =
        MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val httpClient = apiClient.client

                val response = httpClient.post<OkResponse>(serverData.serverUrl + "documentTransport/saveInboxDocument") {
                    header("x-api-synced", request.apiSyncDate)
                    body = MultiPartFormDataContent(formData(SaveInboxDocToFolderFormData(request)))
                }

                // A null or empty message gives Success; any other text is passed on as the
                // failure message.
                if (!response.message.isNullOrEmpty()) {
                    Fail(VPThrowable(message = response.message))
                } else {
                    Success(response)
                }
            }
        )

    /**
     * The template URL is used exactly as given, with no server prefix and no x-api-synced header.
     */
    suspend fun getCoversheetTemplate(templateUrl: String): StateFlow<Async<String>> {
        val result = internetUtils.safeApiCallAsync {
            // The body is read as a String rather than decoded into a model.
            Success(apiClient.client.get<String>(templateUrl))
        }
        return MutableStateFlow(result)
    }

    /**
     * Agent search posts its criteria as a multipart form and returns the decoded agent list.
     */
    suspend fun searchAgents(
        request: SearchAgentsRequest,
    ): StateFlow<Async<SelectAgentResponse>> {

        val result = internetUtils.safeApiCallAsync {
            // The endpoint is built inside the block, so serverUrl is read at the moment of the
            // call.
            val endpoint = serverData.serverUrl + "agent/agentSearch"
            Success(
                apiClient.client.post<SelectAgentResponse>(endpoint) {
                    header("x-api-synced", request.apiSyncDate)
                    // Search criteria are sent as a multipart form
                    body = MultiPartFormDataContent(formData(SearchAgentsFormData(request)))
                }
            )
        }
        return MutableStateFlow(result)
    }
}
