/*
 * Expands or collapses one section of the CMA property list and republishes the list. Sections are
 * matched by scanning their CELLS for a VPCMAPropertyHeaderTableViewCell whose id fits. The
 * flattened cells go to updateCells, and then into state.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Success

import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.SECTIONS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

// Toggles the EXPANDED flag of the section whose header cell id ("V1_V2_V3") matches headerCellCmaId.
internal suspend fun CMAMainScreenViewModel.expandOrCollapseCells(
    cmaPropertiesResponse: CMAPropertiesResponse,
    viewModel: CMAMainScreenViewModel,
    headerCellCmaId: String
){
    val sectionsList = cmaPropertiesResponse.SECTIONS?.toMutableList()?: mutableListOf()
    // If no section matches, a default SECTIONS() is used, but the map below then replaces
    // nothing, so the response stays as it was.
    val headerSectionSampleData = sectionsList.find { it.CELLS?.find { "${it.v1}_${it.v2}_${it.v3}" == headerCellCmaId && it.n == "VPCMAPropertyHeaderTableViewCell" } != null } ?: SECTIONS()
    val expandedHeaderAction=headerSectionSampleData.copy(
        EXPANDED="yes"
        )

    val collapsedHeaderAction=headerSectionSampleData.copy(
        EXPANDED=null
    )
    val updatedSectionList = sectionsList.map {
        if (it.CELLS?.find { "${it.v1}_${it.v2}_${it.v3}" == headerCellCmaId && it.n == "VPCMAPropertyHeaderTableViewCell" } != null) {
            // The check ignores case. For example, "Yes" collapses the section to null, while null
            // or any other value expands it to "yes".
            if (it.EXPANDED?.lowercase() == "yes")
                collapsedHeaderAction
            else
                expandedHeaderAction
        } else
            it
    }
    val updatedListInput = cmaPropertiesResponse.copy(
        SECTIONS = updatedSectionList
    )
    val updatedList = getCELLSList(updatedListInput)
    updateCells(updatedList)
    // setState runs on the main dispatcher, after updateCells has already received the same list.
    withContext(MyDispatchers.main) {
        setState {
            copy(
                listAllCELLS = updatedList.toMutableList(),
                cmaPropertiesResponse = Success(updatedListInput)
            )
        }
    }
}
