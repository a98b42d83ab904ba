package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.create_cma.CreateCMAResponse

/**
 * Mavericks screen state. Each Async field stays Uninitialized until its request runs. The backup,
 * save and save-comps results share the CMAPropertiesResponse type but are kept in separate
 * fields. The reducers beside this class (CreateCmaResultState, CmaPropertiesResultState,
 * SaveCmaResultState, SaveCompsCmaResultState, MarkCellDeletingState, MoveItemState) write
 * these fields; the flattened list of header and comp cells the screen draws is listAllCELLS.
 */
data class CMAMainScreenState(
    val createCMAResponse: Async<CreateCMAResponse> = Uninitialized,
    val cmaPropertiesResponse: Async<CMAPropertiesResponse> = Uninitialized,
    val backupCMAPropertiesResponse: Async<CMAPropertiesResponse> = Uninitialized,
    val saveCMAResponse: Async<CMAPropertiesResponse> = Uninitialized,
    val saveCompsCMAResponse: Async<CMAPropertiesResponse> = Uninitialized,
    val listAllCELLS: MutableList<LightCELL> = mutableListOf(),
    val deletingCellsIds: MutableList<String> = mutableListOf(),
    val cmaResponse: CreateCMAResponse? = null,
    val revealedCardIdsList: List<String> = mutableListOf(),
    // True while the long-press (selection) view is shown; the bottom bar then offers Share.
    val isLongPressViewVisibility: Boolean = false
) :
    MavericksState
