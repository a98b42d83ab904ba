package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest
import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.SECTIONDATA
import org.vp.android.agentapp.dataModule.model.response.cma.create_cma.CreateCMAResponse
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Backs the CMA main screen: creates a CMA, loads its sections of comps, saves the comp list and
 * contact, and keeps the flat list of rows (a header row per section, then the section's comps
 * while it is expanded) that the screen draws.
 */
class CMAMainScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: CMAMainScreenState,
    private val cmaRepository: CMARepository
) : MavericksViewModel<CMAMainScreenState>(initialState) {

    private val _listItems = MutableStateFlow<List<LightCELL>>(emptyList())

    /**
     * The rows the screen draws, in order.
     */
    val listItems: StateFlow<List<LightCELL>> = _listItems

    /**
     * The result reaches createCMAResponse.
     */
    suspend fun createCMA(request: CreateCMARequest) {
        setState(CreateCmaLoadingState)
        createCMAApi(request).execute(reducer = CreateCmaResultState)
    }

    /**
     * The result reaches cmaPropertiesResponse, and on success also listAllCELLS and listItems.
     */
    suspend fun cmaProperties(request: CMAPropertiesRequest) {
        setState(CmaPropertiesLoadingState)
        cmaPropertiesApi(request).execute(reducer = CmaPropertiesResultState(this))
    }

    /**
     * Saves the CMA with the request's comp list and contact. The returned flow and saveCMAResponse
     * both get the result.
     */
    suspend fun saveCMA(request: SaveCMARequest): StateFlow<Async<CMAPropertiesResponse>> {
        val flow = MutableStateFlow<Async<CMAPropertiesResponse>>(Uninitialized)
        setState(SaveCmaLoadingState)
        saveCMAApi(request).execute(reducer = SaveCmaResultState(flow))
        return flow
    }

    /**
     * The same save as saveCMA, used when comps are added or the contact is picked; its result goes
     * to saveCompsCMAResponse instead.
     */
    suspend fun saveCompsCMA(request: SaveCMARequest): StateFlow<Async<CMAPropertiesResponse>> {
        val flow = MutableStateFlow<Async<CMAPropertiesResponse>>(Uninitialized)
        setState(SaveCompsCmaLoadingState)
        saveCMAApi(request).execute(reducer = SaveCompsCmaResultState(flow))
        return flow
    }

    fun updateCells(cells: List<LightCELL>) {
        _listItems.value = cells
    }

    /** Shows or hides the long-press view (a comp held after a long press). */
    fun showLongPressView(visible: Boolean) = setState { copy(isLongPressViewVisibility = visible) }

    fun markCellDeleting(cellId: String) {
        setState(MarkCellDeletingState(cellId))
    }

    /**
     * Flattens the sections into the rows the screen draws. Each section gives its header cell,
     * then, only while the section is expanded, its comps. Every row carries its section's data;
     * a header is identified by its "v1_v2_v3" text, which the header click sends back.
     */
    fun getCELLSList(response: CMAPropertiesResponse): List<LightCELL> {
        val rows = mutableListOf<LightCELL>()
        response.SECTIONS?.forEachIndexed { sectionIndex, section ->
            val cells = section.CELLS ?: emptyList()
            val header = cells.firstOrNull { it.n == HEADER_CELL }
            val comps = cells.filter { it.n != HEADER_CELL }
            val expanded = section.EXPANDED?.lowercase(Locale.ROOT) == "yes"
            val shown = if (expanded) comps else emptyList()
            val headerId = header?.let { "${it.v1}_${it.v2}_${it.v3}" }
            val firstItemIndex = rows.size + (if (header != null) 1 else 0)
            val sectionData = SECTIONDATA(
                cellsCount = comps.size,
                firstItemIndex = firstItemIndex,
                lastItemIndex = firstItemIndex + shown.size - 1,
                EXPANDED = section.EXPANDED,
                sectionIndex = sectionIndex,
                surveySection = headerId
            )
            header?.let {
                rows.add(it.copy(id = headerId, constant_id = "$sectionIndex", sectionData = sectionData))
            }
            shown.forEachIndexed { cellIndex, cell ->
                rows.add(
                    cell.copy(
                        id = cell.cd_MLS,
                        constant_id = "$sectionIndex-$cellIndex",
                        sectionData = sectionData.copy(DELETED = "no")
                    )
                )
            }
        }
        return rows
    }

    /**
     * Expands the section whose header has this "v1_v2_v3" id, or collapses it when it is
     * expanded; the rows and the loaded response are updated together.
     */
    suspend fun expandOrCollapse(headerCellCmaId: String, cmaPropertiesResponse: CMAPropertiesResponse) {
        val updatedSectionList = cmaPropertiesResponse.SECTIONS?.map { section ->
            val isThisSection = section.CELLS?.any {
                "${it.v1}_${it.v2}_${it.v3}" == headerCellCmaId && it.n == HEADER_CELL
            } == true
            when {
                !isThisSection -> section
                section.EXPANDED?.lowercase(Locale.ROOT) == "yes" -> section.copy(EXPANDED = null)
                else -> section.copy(EXPANDED = "yes")
            }
        }
        val updatedResponse = cmaPropertiesResponse.copy(SECTIONS = updatedSectionList)
        val updatedList = getCELLSList(updatedResponse)
        updateCells(updatedList)
        withContext(MyDispatchers.main) {
            setState {
                copy(
                    listAllCELLS = updatedList.toMutableList(),
                    cmaPropertiesResponse = Success(updatedResponse)
                )
            }
        }
    }

    // Each request is stamped with the config's lastUpdated just before it is sent.
    private suspend fun createCMAApi(request: CreateCMARequest): StateFlow<Async<CreateCMAResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.createCMA(request)
    }

    private suspend fun cmaPropertiesApi(request: CMAPropertiesRequest): StateFlow<Async<CMAPropertiesResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.cmaProperties(request)
    }

    private suspend fun saveCMAApi(request: SaveCMARequest): StateFlow<Async<CMAPropertiesResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.saveCMAWithRefresh(request)
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CMAMainScreenViewModel, CMAMainScreenState> {
        override fun create(state: CMAMainScreenState): CMAMainScreenViewModel
    }

    /**
     * Lets Mavericks create this view model through Hilt using Factory.
     */
    companion object : MavericksViewModelFactory<CMAMainScreenViewModel, CMAMainScreenState> by HiltMavericksViewModelFactory<CMAMainScreenViewModel, CMAMainScreenState>(CMAMainScreenViewModel::class.java) {
        private const val HEADER_CELL = "VPCMAPropertyHeaderTableViewCell"
    }
}
