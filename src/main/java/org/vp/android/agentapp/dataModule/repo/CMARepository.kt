/*
 * Wraps the agent app's CMA backend calls and the files they produce. Most methods build a Ktor
 * request to serverData.serverUrl plus an endpoint path, tag it with the request's apiSyncDate,
 * run it inside internetUtils.safeApiCallAsync, and wrap the resulting Async in a new
 * MutableStateFlow that is returned as a read-only StateFlow. Request bodies are mostly multipart
 * forms from per-endpoint builder helpers, while saveSubjectListing sends a URL-encoded form
 * instead. getCountsFromDB answers from appDatabase rather than the network. generateCMA chains
 * into downloadFile, and the printable net sheet methods write their output under a folder in
 * external storage named from a string resource.
 */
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
import io.ktor.http.HttpHeaders
import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.NewSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.response.cma.CanUseTaxDataResponse
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.Parameters
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.vp.android.agentapp.dataModule.model.request.cma.DeleteSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import io.ktor.client.request.url
import org.vp.android.agentapp.dataModule.model.request.cma.NetSheetRecalculateRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SharePreviewRequest
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheet
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse
import com.airbnb.mvrx.Fail
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.GetCountsForCMAResponse
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.ListCMAResponse
import org.vp.android.agentapp.dataModule.model.request.cma.AddCategoryRequest
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.model.response.cma.ComparablesTemplateResponse
import org.vp.android.agentapp.dataModule.model.response.cma.create_presentation.CreatePresentationResponse
import java.io.File
import org.vp.android.agentapp.dataModule.model.request.cma.GenerateCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.TaxProperySearchRequest
import org.vp.android.agentapp.dataModule.model.response.cma.generate_cma.GenerateCMAResponse
import org.vp.android.agentapp.dataModule.model.response.cma.tax.TaxProperySearchResponse
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.airbnb.mvrx.Loading
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.R
import org.vp.android.agentapp.dataModule.model.request.cma.PrintableNetSheetRequest

/**
 * Repository for CMA network calls, each run through the shared internet
 * utilities and exposed as a state flow.
 */
class CMARepository(
    internetUtils: BaseNetworkUtils,
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val appDatabase: AppDatabase,
    private val context: Context) : BaseRepository(internetUtils) {



    /**
     * Each call returns a fresh flow whose only value is the Async produced by safeApiCallAsync.
     * The MutableStateFlow is local to this method, so nothing updates it after it is returned.
     */
    suspend fun createCMA(request: CreateCMARequest): StateFlow<Async<CreateCMAResponse>> {

        // Posts the request as multipart form data and wraps the parsed reply in Success
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.post<CreateCMAResponse>(
                serverData.serverUrl + "comparables/createCMA"
            ) {
                // The apiClient calls to serverData.serverUrl all send request.apiSyncDate as
                // x-api-synced. The keep-alive Connection header is set everywhere except in
                // deleteCMA and getCountsForCMA.
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                // CreateCmaFormData(request) supplies the builder that formData runs, so the field
                // list lives there. MultiPartFormDataContent then encodes those fields as
                // multipart/form-data.
                body = MultiPartFormDataContent(formData(CreateCmaFormData(request)))
            }
            // post only returns after the reply is decoded as CreateCMAResponse, so a request or
            // parse that throws never reaches this Success.
            Success(response)
        }


        return MutableStateFlow(result)
    }

    /**
     * Uses the same multipart pattern as createCMA, but for the comparables/cmaProperties
     * endpoint, with fields from CmaPropertiesFormData.
     */
    suspend fun cmaProperties(request: CMAPropertiesRequest): StateFlow<Async<CMAPropertiesResponse>>{
        val result = internetUtils.safeApiCallAsync {
            val response = apiClient.client.post<CMAPropertiesResponse>(
                serverData.serverUrl + "comparables/cmaProperties"
            ) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData(CmaPropertiesFormData(request)))
            }
            // print writes the decoded object's toString to standard output before the object is
            // wrapped.
            print(response)
            Success(response)
        }


        return MutableStateFlow(result)
    }

    /**
     * The reply is decoded as CMAPropertiesResponse, the same type cmaProperties and
     * addListingsToCMA return, so callers can handle all three results alike.
     */
    suspend fun saveCMAWithRefresh(request:SaveCMARequest):StateFlow<Async<CMAPropertiesResponse>>{
        return MutableStateFlow(internetUtils.safeApiCallAsync {
            Success(apiClient.client.post<CMAPropertiesResponse>(serverData.serverUrl+"comparables/saveCMAWithRefresh"){
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData(SaveCMAFormLambda(request)))
            }.apply {
                print(this)
            })
        })
    }

    /**
     * Posts an ExistingListingRequest and decodes the reply as a single Property.
     */
    suspend fun existingSubjectListing(request: ExistingListingRequest):StateFlow<Async<Property>>{
        return MutableStateFlow(internetUtils.safeApiCallAsync {
            Success(apiClient.client.post<Property>(serverData.serverUrl+"comparables/existingSubjectListing"){
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData(ExistingSubjectListingFormData(request)))
            }.apply {
                print(this)
            })
        })
    }

    /**
     * Takes the same ExistingListingRequest as existingSubjectListing and
     * newSubjectListingByTaxLookup. Only the endpoint path and the form builder differ between the
     * three.
     */
    suspend fun newSubjectListingByExistingListing(
        request: ExistingListingRequest
    ): StateFlow<Async<Property>> {

        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val client = apiClient.client

                // The path is appended directly, so serverUrl must end with a separator; post<Property>
                // executes the request and decodes the response as Property.
                val property = client.post<Property>(
                    serverData.serverUrl +"comparables/newSubjectListingByExistingListing"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    header("Connection","keep-alive")

                    body = MultiPartFormDataContent(formData(NewSubjectListingByExistingListingFormData(request)))
                }

                print(property)
                Success(property)
            }
        )

    }

    /**
     * Shares its request type with the existing-listing calls, but its fields come from
     * NewSubjectListingByTaxLookupFormData.
     */
    suspend fun newSubjectListingByTaxLookup(
        request: ExistingListingRequest
    ): StateFlow<Async<Property>> {

        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val client = apiClient.client

                val property = client.post<Property>(
                    serverData.serverUrl +"comparables/newSubjectListingByTaxLookup"
                ) {
                    header("x-api-synced", request.apiSyncDate)
                    header("Connection","keep-alive")

                    body = MultiPartFormDataContent(formData(NewSubjectListingByTaxLookupFormData(request)))
                }

                print(property)
                Success(property)
            }
        )

    }

    /**
     * The manual-entry variant takes a NewSubjectListingRequest and, like the other
     * subject-listing creators, decodes a Property.
     */
    suspend fun newSubjectListingByManualEntry(
        request: NewSubjectListingRequest
    ): StateFlow<Async<Property>>
    {
        val response: Async<Property> = internetUtils.safeApiCallAsync {
            val response = apiClient.client.post<Property>(
                "${serverData.serverUrl}comparables/newSubjectListingByManualEntry"
            ) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData(NewSubjectListingByManualEntryFormData(request)))
            }
            print(response)
            Success(response)
        }

        return MutableStateFlow(response)
    }

    /**
     * The request only contributes its apiSyncDate header. CanUseTaxDataFormData is passed as a
     * value rather than called with the request, so the body is the same on every call.
     */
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
                body = MultiPartFormDataContent(formData(CanUseTaxDataFormData))
            }
            print(response)
            Success(response)
        }

        return MutableStateFlow(response)
    }

  /**
   * Builds its form inline instead of through a helper, and sends cdCMA as the only field.
   */
  suspend fun deleteSubjectListing(request: DeleteSubjectListingRequest): StateFlow<Async<OkResponse>> {
    val result = internetUtils.safeApiCallAsync {
      val response = apiClient.client.post<OkResponse>("${serverData.serverUrl}comparables/deleteSubjectListing") {
        header("x-api-synced", request.apiSyncDate)
        header("Connection", "keep-alive")
        body = MultiPartFormDataContent(formData {
          append("cdCMA", request.cdCMA)
        })
      }
      print(response)
      Success(response)
    }
    return MutableStateFlow(result)
  }

  /**
   * Sends an application/x-www-form-urlencoded body rather than a multipart one. The reply is
   * decoded as the saved Property.
   */
  suspend fun saveSubjectListing(request: SaveSubjectListingRequest): StateFlow<Async<Property>> {
    val result = internetUtils.safeApiCallAsync {
      val response = apiClient.client.post<Property>("${serverData.serverUrl}comparables/saveSubjectListing") {
        header("x-api-synced", request.apiSyncDate)
        header("Connection", "keep-alive")
        // Coordinates are sent with exactly six decimals and comma thousands grouping, using US
        // symbols so the decimal separator is always a dot. For example, 41.8781136 becomes "41.878114" and -87.6297982
        // becomes "-87.629798".
        val decimalFormat = DecimalFormat("#,###.000000", DecimalFormatSymbols(Locale.US))
        // The integer part of the pattern is all #, so a value between -1 and 1 loses its leading
        // zero. For example, 0.5 formats as ".500000". DecimalFormat rounds half-even by default.
        val lat = decimalFormat.format(request.LL_RES_LAT)
        val lng = decimalFormat.format(request.LL_RES_LONG)
        // Parameters.build only accepts String values, so every appended request field must
        // already be a non-null String. The coordinates go in as the formatted text produced
        // above.
        body = FormDataContent(Parameters.build {
          append("cdCMA", request.cdCMA)
          append("cdMLS", request.cdMLS)
          append("CMANS_CD_NETSHEET", request.CMANS_CD_NETSHEET)
          append("L_ADDRPREDIR", request.L_ADDRPREDIR)
          append("L_ADDRSTREETNAME", request.L_ADDRSTREETNAME)
          append("L_CD_SCHOOLDIST", request.L_CD_SCHOOLDIST)
          append("L_LISTING_PRICE", request.L_LISTING_PRICE)
          append("L_LISTING_TAXES", request.L_LISTING_TAXES)
          append("L_LISTINGCITY", request.L_LISTINGCITY)
          append("L_LISTINGSTATE", request.L_LISTINGSTATE)
          append("L_LISTINGZIP", request.L_LISTINGZIP)
          append("LDID_I5NT", request.LDID_I5NT)
          append("LDID_I7NT", request.LDID_I7NT)
          append("LL_NO_ACRES_TOTAL", request.LL_NO_ACRES_TOTAL)
          append("LL_RES_LAT", lat)
          append("LL_RES_LONG", lng)
          append("LS_AMT_FIN_EXPOSED", request.LS_AMT_FIN_EXPOSED)
          append("LS_AMT_STRUCT_SQFT_ACT", request.LS_AMT_STRUCT_SQFT_ACT)
          append("LS_NO_BEDROOMS", request.LS_NO_BEDROOMS)
          append("LS_SQFT_PRICE", request.LS_SQFT_PRICE)
          append("NETSHEET", request.NETSHEET)
        })
      }
      print(response)
      Success(response)
    }
    return MutableStateFlow(result)
  }

    /**
     * The address is set inside the builder with url(...) rather than passed to post. The result
     * is the same endpoint. The reply is decoded as a NetSheet.
     */
    suspend fun netsheetRecalculate(request: NetSheetRecalculateRequest):StateFlow<Async<NetSheet>>{
        val result = internetUtils.safeApiCallAsync {
            apiClient.client.post<NetSheet> {
                url("${serverData.serverUrl}" + "netSheet/recalculate")
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData(NetsheetRecalculateFormData(request)))
            }.let {
                print(it)
                Success(it)
            }

        }

        return MutableStateFlow(result)
    }


    /**
     * Posts the share-preview form; both of its fields are always appended.
     */
    suspend fun sharePreviewItems(request: SharePreviewRequest): StateFlow<Async<SharePreviewResponse>>{
        val result = internetUtils.safeApiCallAsync {
            apiClient.client.post<SharePreviewResponse> {
                url("${serverData.serverUrl}" + "comparables/sharePreviewItems")
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                // The form fields come from SharePreviewFormLambda(request). The reply is decoded
                // as SharePreviewResponse.
                body = MultiPartFormDataContent(formData(SharePreviewFormLambda(request)))
            }.let {
                print(it)
                Success(it)
            }

        }

        return MutableStateFlow(result)
    }

    // Loads CMA lists and CMA counts, either from the network or from the local database.
    suspend fun listCMAs(request: BaseRequest): StateFlow<Async<ListCMAResponse>> {
        // This POST carries only the two headers and no body.
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(apiClient.client.post<ListCMAResponse> {
                    url(serverData.serverUrl + "comparables/listCMAs")
                    header("x-api-synced", request.apiSyncDate)
                    header("Connection", "keep-alive")
                }.apply {
                    print(this)
                })
            }
        )
    }

    /**
     * Uses GET, so cdCMA travels in the query string. Ktor's parameter() skips null values, so a
     * null cdCMA adds no parameter.
     */
    suspend fun getCountsForCMA(request: CDCMARequest): StateFlow<Async<GetCountsForCMAResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(apiClient.client.get<GetCountsForCMAResponse> {
                    url(serverData.serverUrl + "comparables/getCountsForCMA")
                    header("x-api-synced", request.apiSyncDate)
                    parameter("cdCMA", request.cdCMA)
                }.apply {
                    print(this)
                })
            }
        )
    }


    /**
     * Reads cached counts from the local database instead of the server, but still runs inside
     * safeApiCallAsync so the caller gets the same Async-in-StateFlow shape as getCountsForCMA.
     */
    suspend fun getCountsFromDB(request: CDCMARequest): StateFlow<Async<GetCountsForCMAResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val countDao=appDatabase.countsDao()
                // A null cdCMA is replaced by an empty key. Only the first matching row is used
                // when several match.
                val countResult = countDao.getByCMA(request.cdCMA ?: "").firstOrNull()


                // The counts are passed positionally, so their order must match the
                // GetCountsForCMAResponse constructor: SL1 to SL4, then active, contract,
                // offmarket and sold. When no row matches, the result is Fail with "No data found"
                // rather than zero counts.
                countResult?.let { countForCMA ->
                    Success(GetCountsForCMAResponse(
                        countForCMA.SL1,
                        countForCMA.SL2,
                        countForCMA.SL3,
                        countForCMA.SL4,
                        countForCMA.active,
                        countForCMA.contract,
                        countForCMA.offmarket,
                        countForCMA.sold
                    ))
                } ?: Fail(Exception("No data found"))

            }
        )
    }

    // The CMA delete and add-listings calls send multipart requests through the
    // API client and wrap the outcome in a state flow.
    suspend fun deleteCMA(request: CDCMARequest): StateFlow<Async<OkResponse>> = internetUtils.safeApiCallAsync {
        // Written as an expression body: safeApiCallAsync yields the Async and run wraps it in the
        // flow. This is one of the two requests without a Connection header.
        val response = apiClient.client.post<OkResponse>(serverData.serverUrl + "comparables/deleteCMA") {
            header("x-api-synced", request.apiSyncDate)
            body = MultiPartFormDataContent(formData(DeleteCmaFormData(request)))
        }
        print(response)
        Success(response)
    }.run {
        MutableStateFlow(this)
    }
    /**
     * Takes the same SaveCMARequest as saveCMAWithRefresh, but posts to addListingsToCMA with
     * fields from AddListingsToCMAFormData.
     */
    suspend fun addListingsToCMA(request: SaveCMARequest): StateFlow<Async<CMAPropertiesResponse>> = internetUtils.safeApiCallAsync {
        val response = apiClient.client.post<CMAPropertiesResponse>(serverData.serverUrl + "comparables/addListingsToCMA") {
            header("x-api-synced", request.apiSyncDate)
            header("Connection", "keep-alive")
            body = MultiPartFormDataContent(formData(AddListingsToCMAFormData(request)))
        }
        print(response)
        Success(response)
    }.run {
        MutableStateFlow(this)
    }

    /**
     * A GET with no body. HttpHeaders.Connection is Ktor's constant for the same "Connection"
     * header name the other calls spell out.
     */
    suspend fun contactLists(request: BaseRequest): StateFlow<Async<ContactListsResponse>> {
        val serverModals: Async<ContactListsResponse> =
            internetUtils.safeApiCallAsync {
                val response = apiClient.client.get<ContactListsResponse>(serverData.serverUrl + "contact/contactLists") {
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                }
                print(response)
                Success(response)
            }
        return MutableStateFlow(serverModals)
    }

    /**
     * Posts a new contact category and expects only an OkResponse back.
     */
    suspend fun addContactCategory(request: AddCategoryRequest): StateFlow<Async<OkResponse>> {
        val serverModals: Async<OkResponse> =
            internetUtils.safeApiCallAsync {
                val response = apiClient.client.post<OkResponse>(serverData.serverUrl + "contact/addContactCategory") {
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                    // Category fields are sent as multipart form data
                    body = MultiPartFormDataContent(formData(AddContactCategoryFormData(request)))
                }
                print(response)
                Success(response)
            }
        return MutableStateFlow(serverModals)
    }

    /**
     * Reuses CreateCMARequest, the same input as createCMA. The generic type of post is inferred
     * from the declared type of response.
     */
    suspend fun comparablesTemplate(request: CreateCMARequest): StateFlow<Async<ComparablesTemplateResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val url = serverData.serverUrl + "comparables/comparablesTemplate"
            val response: ComparablesTemplateResponse =
                client.post(url) {
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                    body =
                        MultiPartFormDataContent(formData(ComparablesTemplateFormData(request)))

                }
            print(response)
            Success(response)
        }
        return MutableStateFlow(result)
    }

    /**
     * Only needs a CDCMARequest. The presentation fields come from CmaPresentationFormData and the
     * reply is decoded as CreatePresentationResponse.
     */
    suspend fun cmaPresentation(request: CDCMARequest): StateFlow<Async<CreatePresentationResponse>> {
        val result = internetUtils.safeApiCallAsync {
            val client = apiClient.client
            val url = serverData.serverUrl + "comparables/cmaPresentation"
            val response: CreatePresentationResponse =
                client.post(url) {
                    header("x-api-synced", request.apiSyncDate)
                    header(HttpHeaders.Connection, "keep-alive")
                    body =
                        MultiPartFormDataContent(formData(CmaPresentationFormData(request)))
                }
            print(response)
            Success(response)
        }
        return MutableStateFlow(result)
    }

    // Posts the CMA request as multipart form data, then downloads the generated PDF.
    suspend fun generateCMA(request : GenerateCMARequest): StateFlow<Async<File>> {
        // Two steps run inside one safeApiCallAsync block: the post returns a GenerateCMAResponse
        // with a pdf address, then downloadFile fetches that address. A throw from the download is
        // therefore handled the same way as a throw from the post.
        return internetUtils.safeApiCallAsync {
            val response = apiClient.client.post<GenerateCMAResponse>(serverData.serverUrl+"comparables/generateCMA"){
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")

                body = MultiPartFormDataContent(formData(GenerateCmaFormData(request)))
            }

            // execute in downloadFile suspends until its block finishes, so .value here reads the
            // Success(file) set after the bytes were written. A null pdf field is replaced with an
            // empty string before the download starts.
            downloadFile(response.pdf ?: "" , request.cdCMA).value
        }.let {
            MutableStateFlow(it)
        }
    }

    /**
     * Posts the tax search fields from TaxPropertySearchFormLambda and returns the decoded
     * TaxProperySearchResponse.
     */
    suspend fun taxPropertySearch(request : TaxProperySearchRequest): StateFlow<Async<TaxProperySearchResponse>> {
        return internetUtils.safeApiCallAsync {
            val response = apiClient.client.post<TaxProperySearchResponse>(serverData.serverUrl+"comparables/taxPropertySearch"){
                header("x-api-synced", request.apiSyncDate)
                header(HttpHeaders.Connection, "keep-alive")

                body = MultiPartFormDataContent(formData(TaxPropertySearchFormLambda(request)))
            }

            print(response)
            Success(response)
        }.let {
            MutableStateFlow(it)
        }
    }

    /**
     * Downloads the printable net sheet into <external storage>/<_SITE string>/Files/<cdCMA>.jpg.
     * The response bytes are written unchanged, whatever format the server sends. The query
     * parameter here is named cd_CMA.
     */
    suspend fun printableNetsheet(request: PrintableNetSheetRequest): StateFlow<Async<File>> {

        val dir = File(
            File(Environment.getExternalStorageDirectory().path.toString() + "/" + context.resources.getString(
                R.string._SITE
            )+"/Files/"),""
        )
        val file = File(dir, "${request.cdCMA}.jpg")
        // The directory must exist first, because File.createNewFile throws IOException when the
        // parent folder is missing. Failures in these steps happen before the try and leave the
        // method as exceptions.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()

        }

        // The flow starts as Success(file), so it already holds the file before the download runs.
        // Only the catch below replaces that value, with Fail.
        val result = MutableStateFlow<Async<File>>(Success(file))
        val httpClient = apiClient.client

        try {
            // Asking get for an HttpStatement prepares the request without reading the body.
            // execute then performs the request and gives the block the streaming response.
            val statement: HttpStatement = httpClient.get<HttpStatement>(
                serverData.serverUrl + "netSheet/printableNetsheet"
            ) {
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                parameter("cd_CMA", request.cdCMA)

            }
            // Writes the response body into the file and publishes it
            statement.execute { response ->
                file.writeBytes(response.readBytes())
                // Set only after writeBytes has replaced the file's contents. It publishes an
                // equal Success once the bytes are on disk.
                result.value = Success(file)
            }
        } catch (e: Exception) {
            // Any Exception from the request, the body read or the file write ends up as Fail(e)
            // in the returned flow rather than being thrown.
            result.value = Fail(e)
        }

        return result

    }
    /**
     * Fetches the same endpoint through HttpURLConnection, with cdCMA as the query key. The body
     * is decoded as an image and re-encoded as PNG into <cdCMA>.jpg. Only IOException is caught
     * and turned into Fail.
     */
    suspend fun printableNetsheet2(request: PrintableNetSheetRequest): StateFlow<Async<File>> {
        // The success path sets Success, and a caught IOException sets Fail.
        val result = MutableStateFlow<Async<File>>(Loading())
        // The query string is built by plain concatenation, with cdCMA as its only parameter.
        val url = mStringToURL(serverData.serverUrl + "netSheet/printableNetsheet?cdCMA=" + request.cdCMA)

        try {
            val connection = url!!.openConnection() as HttpURLConnection
            // The inner try/finally disconnects whether decoding succeeds or throws. use closes
            // the input stream before that happens.
            val bitmap = try {
                connection.connect()

                val `in` = connection.inputStream
                `in`.use { BitmapFactory.decodeStream(BufferedInputStream(it)) }
            } finally {
                connection.disconnect()
            }
            // BitmapFactory.decodeStream returns null for bytes it cannot decode. Raising
            // IOException here sends that case to the catch, which reports Fail.
            if (bitmap == null) throw IOException("Response is not a decodable image")

            val dir = File(
                File(Environment.getExternalStorageDirectory().path.toString() + "/" + context.resources.getString(
                    R.string._SITE
                )+"/Files/"),""
            )
            val file = File(dir, "${request.cdCMA}.jpg")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Deleting any earlier file and then recreating it ensures the new image fully
            // replaces an older download.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect. use closes the output
            // stream once compress returns.
            outputStream.use { out ->  bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            result.value = Success(file)


        } catch (e: IOException) {
            e.printStackTrace()
            result.value = Fail(e)
        }
        return result

    }

    @Throws(UnsupportedEncodingException::class)
    private fun getQuery(params: List<Pair<String, String>>): String {
        val result = StringBuilder()
        var first = true

        for (pair in params) {
            if (first)
                first = false
            else
                result.append("&")

            result.append(URLEncoder.encode(pair.first, "UTF-8"))
            result.append("=")
            result.append(URLEncoder.encode(pair.second, "UTF-8"))
        }

        return result.toString()
    }

    /**
     * Returns null instead of throwing when the string is not a valid URL, after printing the
     * stack trace. Other exceptions still propagate.
     */
    private fun mStringToURL(string: String): URL? {
        try {
            return URL(string)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Saves the file at downloadUrl as <cdCMA>.pdf in the same folder the net sheet images use.
     * Nothing here catches exceptions, so failures reach the caller, which is safeApiCallAsync
     * when called from generateCMA.
     */
    suspend fun downloadFile(downloadUrl:String, cdCMA: String): StateFlow<Async<File>> {

        val dir = File(
            File(Environment.getExternalStorageDirectory().path.toString() + "/" + context.resources.getString(
                R.string._SITE
            )+"/Files/"),""
        )
        val file = File(dir, "$cdCMA.pdf")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        val result = MutableStateFlow<Async<File>>(Success(file))
        // The request and the blocking writeBytes run on the IO dispatcher. The directory and file
        // creation above still run on the caller's dispatcher.
        withContext(Dispatchers.IO) {
            val httpClient = apiClient.client
            // No headers are added, so downloadUrl is fetched with only the client's defaults.
            val statement: HttpStatement = httpClient.get<HttpStatement>(
               downloadUrl
            )
            // Writes the downloaded body into the file and publishes it
            statement.execute { response ->
                file.writeBytes(response.readBytes())
                result.value = Success(file)
            }
        }
        return result

    }
}
