/*
 * Mavericks view model for a CMA tab screen that calls the CMA repository to list CMAs, delete
 * one, add listings to one and fetch per-CMA counts, and mirrors each call's Async progress into
 * CMATabScreenState. Each public call first writes Loading into state, then runs the repository
 * StateFlow through execute, mapping Success to its payload and anything else to Uninitialized.
 * deleteCMA and addListingsToCMA also return a flow that tracks only that one call. Counts live in
 * a map keyed by CMA id, fed by the network call, which also saves a row to the app database, and
 * by a database read. Private helpers stamp apiSyncDate from app config onto each request before
 * the repository call.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.db.AppDatabase
import org.vp.android.agentapp.dataModule.db.DBCountForCMA
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.GetCountsForCMAResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.ListCMAResponse
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class CMATabScreenViewModel @AssistedInject constructor (
    @Assisted val initialState: CMATabScreenState,
    private val cmaRepository: CMARepository,
    internal val appDatabase: AppDatabase

): MavericksViewModel<CMATabScreenState>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CMATabScreenViewModel, CMATabScreenState> {
        override fun create(state : CMATabScreenState): CMATabScreenViewModel
    }

    /**
     * Lets Mavericks build this view model through Hilt using the assisted Factory above.
     */
    companion object: MavericksViewModelFactory<CMATabScreenViewModel, CMATabScreenState> by HiltMavericksViewModelFactory(CMATabScreenViewModel::class.java)

    suspend fun listCMAs(requestBase: BaseRequest){
        /**
         * Clearing mapCountsForCMAs means counts cached for an earlier list are dropped and must
         * be fetched again for the new one.
         */
        setState { copy(listCMAResponse = Loading(), mapCountsForCMAs = mutableMapOf()) }

        listCMAsApi(requestBase).execute {
            // The reducer runs for every emission, so both Loading and Fail leave listCMAResponse
            // as Uninitialized.
            if(it is Success){
                copy(listCMAResponse = it())
            } else {
                copy(listCMAResponse = Uninitialized)
            }
        }
    }

    suspend fun deleteCMA(cdCMARequest : CDCMARequest): Flow<Async<OkResponse>>{
        // execute runs its collection in viewModelScope, so this flow is returned while still
        // Loading and is updated by later emissions.
        val flow = MutableStateFlow<Async<OkResponse>>(Loading())
        setState {
            copy(deleteCMAResponse = Loading())
        }

        deleteCMAApi(cdCMARequest).execute {
            if(it is Success){
                flow.value = it()
                copy(deleteCMAResponse = it())
            } else
            {
                // A Loading emission keeps the returned flow Loading while state becomes
                // Uninitialized; a failure sets both to Uninitialized.
                flow.value = if (it is Loading) Loading() else Uninitialized
                copy(deleteCMAResponse = Uninitialized)
            }
        }
        return flow
    }

    suspend fun addListingsToCMA(cdCMARequest: SaveCMARequest): Flow<Async<CMAPropertiesResponse>>{

        val flow = MutableStateFlow<Async<CMAPropertiesResponse>>(Loading())
        setState {
            copy(addListingsToCMAResponse = Loading())
        }

        addListingToCMAApi(cdCMARequest).execute {
            if(it is Success){
                flow.value = it()
                copy(addListingsToCMAResponse = it())
            } else {
                // Unlike deleteCMA, any non-Success emission, Loading included, sets the returned
                // flow to Uninitialized.
                flow.value = Uninitialized
                copy(addListingsToCMAResponse = Uninitialized)
            }
        }

        return flow
    }

    suspend fun getCountsForCMAs(request : CDCMARequest){

        setState {
            // A null cdCMA falls back to an empty-string key, the same fallback used by every
            // counts update in this class.
            val id = request.cdCMA ?: ""
            copy(mapCountsForCMAs = getUpdatedValueInMap(mapCountsForCMAs, id, Loading()))
        }

        getCountsForCMAApi(request).execute {

            if(it is Success){

                //Storing Data in DB
                if (it() is Success) viewModelScope.launch (MyDispatchers.IO){
                    // The insert runs in its own coroutine on the IO dispatcher, so the state
                    // update below does not wait for it.
                    val countsDao = appDatabase.countsDao()
                    countsDao.insertAll(arrayOf(
                        DBCountForCMA(
                            request.cdCMA ?: "", it()()?.SL1, it()()?.SL2, it()()?.SL3, it()()?.SL4,
                            it()()?.active, it()()?.contract, it()()?.offmarket, it()()?.sold
                        )
                    ))
                }

                val id = request.cdCMA ?: ""
                copy(mapCountsForCMAs = getUpdatedValueInMap(mapCountsForCMAs, id, it()))

            } else {

                val id = request.cdCMA ?: ""
                copy(mapCountsForCMAs = getUpdatedValueInMap(mapCountsForCMAs, id, Uninitialized))

            }
        }


    }

    suspend fun getCountForCMADB(request: CDCMARequest){

        val countsDbFlow = cmaRepository.getCountsFromDB(request)

        // Only Success values from the database update the map, so a database Loading or Fail
        // never overwrites counts already shown. collectLatest keeps this call suspended for as
        // long as the repository flow emits.
        countsDbFlow.collectLatest {
            if(it is Success){
                setState {
                    copy(mapCountsForCMAs = getUpdatedValueInMap(mapCountsForCMAs, request.cdCMA ?: "", it))
                }
            }
        }

    }

    /**
     * Returns a new map with the entry for cd_CMA replaced and leaves the given map untouched, so
     * existing state is never mutated. The total adds active, sold, contract and offmarket,
     * counting missing values as 0. For example, active 3, sold 2, contract null and offmarket 1
     * give a total of 6, while a Loading or Uninitialized value has no payload and gives 0.
     */
    fun getUpdatedValueInMap(map: Map<String, CountsResponse>,
                             cd_CMA: String,
                             updatedValue: Async<GetCountsForCMAResponse>): MutableMap<String, CountsResponse> {
        val mutableMap = map.toMutableMap()

        val total = (updatedValue()?.active?.toInt() ?: 0) + (updatedValue()?.sold?.toInt() ?: 0) +
                (updatedValue()?.contract?.toInt() ?: 0) + (updatedValue()?.offmarket?.toInt() ?: 0)
        mutableMap[cd_CMA] = CountsResponse(total, updatedValue)
        return mutableMap
    }

    private suspend fun listCMAsApi(requestBase: BaseRequest) : StateFlow<Async<ListCMAResponse>> {
        // Each helper writes apiSyncDate straight onto the caller's request object before passing
        // it to the repository.
        requestBase.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.listCMAs(requestBase)
    }

    private suspend fun deleteCMAApi(cdCMARequest : CDCMARequest) : StateFlow<Async<OkResponse>> {
        cdCMARequest.apiSyncDate= VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.deleteCMA(cdCMARequest)
    }

    private suspend fun getCountsForCMAApi(cdCMARequest : CDCMARequest) : StateFlow<Async<GetCountsForCMAResponse>> {
        cdCMARequest.apiSyncDate= VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.getCountsForCMA(cdCMARequest)
    }

    private suspend fun addListingToCMAApi(cdCMARequest: SaveCMARequest) : StateFlow<Async<CMAPropertiesResponse>>{
        cdCMARequest.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.addListingsToCMA(cdCMARequest)
    }

}
