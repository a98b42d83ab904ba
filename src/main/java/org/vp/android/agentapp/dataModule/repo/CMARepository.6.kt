package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.url
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.NetSheetRecalculateRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SharePreviewRequest
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheet
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse

/**
 * Repository for CMA network calls, each run through the shared internet
 * utilities and exposed as a state flow.
 */
class CMARepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData
) : BaseRepository() {

    suspend fun netsheetRecalculate(request: NetSheetRecalculateRequest):StateFlow<Async<NetSheet>>{
        val result = internetUtils.safeApiCallAsync {
            apiClient.client.post<NetSheet> {
                // The path is joined directly onto serverUrl, so serverUrl must end with a slash.
                url("${serverData.serverUrl}" + "netSheet/recalculate")
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    // Optional ids are sent only when non-null and non-empty, so the server never
                    // receives blank values for them.
                    if (!request.compId.isNullOrEmpty())append("compId", request.compId)
                    if (!request.listingId.isNullOrEmpty())append("listingId", request.listingId)
                    if (!request.companyId.isNullOrEmpty())append("companyId", request.companyId)
                    // The form key is "netSheetId", not the property name "netsheetId"; keep the
                    // wire spelling when renaming.
                    if (!request.netsheetId.isNullOrEmpty())append("netSheetId", request.netsheetId)
                    if (!request.compIdSearch.isNullOrEmpty())append("compIdSearch", request.compIdSearch)
                    // All fields from here on are always appended, whatever their value.
                    append("propertyId", request.propertyId)
                    append("appVersion", request.appVersion)

                    append("sellerAgentPaidAsPercentage", request.sellerAgentPaidAsPercentage)
                    append("buyerAgentPaidAsPercentage", request.buyerAgentPaidAsPercentage)
                    append("isSoldInversionShort", request.isSoldInversionShort)
                    append("sellerAgentPaid", request.sellerAgentPaid)
                    append("buyerAgentPaid", request.buyerAgentPaid)
                    append("usePercentage", request.usePercentage)
                    append("sellerAgentName", request.sellerAgentName)
                    append("closingDate", request.closingDate)
                    append("buyerAgentName", request.buyerAgentName)
                    append("selectedOffice", request.selectedOffice)
                    append("concession", request.concession)
                    append("sellerNet", request.sellerNet)
                    append("buyerNet", request.buyerNet)
                    append("office", request.office)
                })
            }.let {
                print(it)
                // Only a response that parsed as NetSheet reaches this wrap into Success.
                Success(it)
            }

        }

        // Each call builds its own flow, already holding the single result. It is returned as a
        // read-only StateFlow, so callers cannot overwrite it and calls share no state.
        return MutableStateFlow(result)
    }


    /**
     * Posts the share-preview form. Unlike netsheetRecalculate, all six fields are always
     * appended.
     */
    suspend fun sharePreviewItems(request: SharePreviewRequest): StateFlow<Async<SharePreviewResponse>>{
        val result = internetUtils.safeApiCallAsync {
            apiClient.client.post<SharePreviewResponse> {
                url("${serverData.serverUrl}" + "comparables/sharePreviewItems")
                header("x-api-synced", request.apiSyncDate)
                header("Connection", "keep-alive")
                body = MultiPartFormDataContent(formData {
                    append("compId", request.compId)
                    append("company", request.company)
                    append("thumbnailImage", request.thumbnailImage)
                    append("playView", request.playView)
                    append("presentationDeck", request.presentationDeck)
                    append("compDetails", request.compDetails)
                })
            }.let {
                print(it)
                Success(it)
            }

        }

        return MutableStateFlow(result)
    }

}
