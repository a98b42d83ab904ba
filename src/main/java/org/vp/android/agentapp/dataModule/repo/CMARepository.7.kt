package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.url
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.db.AppDatabase
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.GetCountsForCMAResponse
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.ListCMAResponse

// Loads CMA lists and CMA counts, either from the network or from the local database.
class CMARepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val appDatabase: AppDatabase
) : BaseRepository() {

    suspend fun listCMAs(request: BaseRequest): StateFlow<Async<ListCMAResponse>> {
        // The flow starts out holding the finished Async result, and this method keeps no
        // reference to it for later updates.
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

    suspend fun getCountsForCMA(request: CDCMARequest): StateFlow<Async<GetCountsForCMAResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                Success(apiClient.client.get<GetCountsForCMAResponse> {
                    url(serverData.serverUrl + "comparables/getCountsForCMA")
                    header("x-api-synced", request.apiSyncDate)
                    // Ktor skips a parameter whose value is null, so a null cdCMA sends the
                    // request with no cdCMA query at all.
                    parameter("cdCMA", request.cdCMA)
                }.apply {
                    print(this)
                })
            }
        )
    }


    suspend fun getCountsFromDB(request: CDCMARequest): StateFlow<Async<GetCountsForCMAResponse>> {
        return MutableStateFlow(
            internetUtils.safeApiCallAsync {
                val countDao=appDatabase.countsDao()
                // A null cdCMA is looked up as the empty string rather than rejected, and if
                // several rows match, only the first one is used.
                val countResult = countDao.getByCMA(request.cdCMA ?: "").firstOrNull()


                // A missing row becomes a Fail with "No data found", so an empty cache is reported
                // as a failure, not as a Success with zero counts.
                countResult?.let { countForCMA ->
                    Success(GetCountsForCMAResponse(
                        countForCMA.sL1,
                        countForCMA.sL2,
                        countForCMA.sL3,
                        countForCMA.sL4,
                        countForCMA.active,
                        countForCMA.contract,
                        countForCMA.offmarket,
                        countForCMA.sold
                    ))
                } ?: Fail(Exception("No data found"))

            }
        )
    }


}
