package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.Parameters
import java.text.DecimalFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.DeleteSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class CMARepository(
  private val apiClient: ApiClient,
  private val serverData: ServerData
) : BaseRepository() {

  suspend fun deleteSubjectListing(request: DeleteSubjectListingRequest): StateFlow<Async<OkResponse>> {
    val result = internetUtils.safeApiCallAsync {
      val response = apiClient.client.post<OkResponse>("${serverData.serverUrl}comparables/deleteSubjectListing") {
        // The request's sync date goes to the server as the x-api-synced header.
        header("x-api-synced", request.apiSyncDate)
        header("Connection", "keep-alive")
        // Delete sends a multipart body, while save sends a URL-encoded form.
        body = MultiPartFormDataContent(formData {
          append("cdCMA", request.cdCMA)
        })
      }
      print(response)
      // Only the success value is built here; what a thrown error turns into is decided by
      // safeApiCallAsync.
      Success(response)
    }
    // The returned flow holds only this single result and nothing here emits to it again.
    return MutableStateFlow(result)
  }

  suspend fun saveSubjectListing(request: SaveSubjectListingRequest): StateFlow<Async<Property>> {
    val result = internetUtils.safeApiCallAsync {
      val response = apiClient.client.post<Property>("${serverData.serverUrl}comparables/saveSubjectListing") {
        header("x-api-synced", request.apiSyncDate)
        header("Connection", "keep-alive")
        // Coordinates are sent with exactly six decimals and comma thousands grouping, using the
        // default locale's symbols. For example, 41.8781136 becomes "41.878114" and -87.6297982
        // becomes "-87.629798".
        val decimalFormat = DecimalFormat("#,###.000000")
        val lat = decimalFormat.format(request.LL_RES_LAT)
        val lng = decimalFormat.format(request.LL_RES_LONG)
        // Form keys are the server's field names and must match them exactly.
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
}
