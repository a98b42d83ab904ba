package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import java.util.Locale
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.SECTIONS
import org.vp.android.agentapp.ui.extension.getSdp

@Composable
fun ActionsRow(
    onDeleteClick: () -> Unit,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cell: LightCELL
) {
    val cmaSave by cmaMainScreenViewModel.collectAsState(CMAMainScreenState::cmaSaveProperty)
    val listDeletingCells by cmaMainScreenViewModel.collectAsState(CMAMainScreenState::listDeletingCells)
    val height = 75.getSdp()
    // The white background sits outside the padding, so the top and bottom bands stay white around
    // the red area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White)
            .padding(top = 10.getSdp(), bottom = 10.getSdp())
            .background(Color.Red),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextButton(
            onClick = {
                onDeleteClick()
            },
            modifier = Modifier
                .width(height)
                .height(50.getSdp()),
            enabled = cmaSave !is Loading
        ) {
            // Every button is disabled during any save, but only the rows whose MLS id is being
            // deleted show the spinner.
            if (cmaSave is Loading
                && listDeletingCells.contains(cell.getCd_MLS())
            ) {
                CircularProgressIndicator(
                    color = Color.White
                )
            } else {
                Text(
                    text = "Delete",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.White
                )
            }
        }

    }
}

/**
 * find reorder is allowed or not
 */
fun canDragOver(realIndex: Int, listSections: List<SECTIONS>): Boolean {
    // find in which row index it is
    val (sectionIndex, cellIndex) = getSectionWiseCellIndex2(realIndex, listSections)
    val sections = listSections[sectionIndex]
    // Header rows give -1 and the first cell of a section gives 0, so neither can take a drag;
    // anything at or past the cell count is also refused, and a section with null cells counts as
    // 0.
    return !(cellIndex <= 0 || cellIndex >= sections.getCELLS()?.size ?: 0)
}

/**
 * find what section it is lying in
 *
 */
fun getSectionWiseCellIndex2(realIndex: Int, listSections: List<SECTIONS>): Pair<Int, Int> {
    // The flat list puts each section's header row before its cells, so row 0 is the first header.
    // For example, with 3 expanded cells in section 0, row 4 gives (1, -1) for the next header and
    // row 5 gives (1, 0).
    var cellIndex = realIndex - 1
    // Collapsed sections show no cells, so they count as 0.
    var count =
        if (listSections[0].getEXPANDED()?.lowercase(Locale.ROOT) == "yes") listSections[0].getCELLS()?.size
            ?: 0 else 0
    var sectionIndex = 0
    // Each pass skips one header plus the visible cells of the section. This throws if realIndex
    // runs past the last section.
    while (cellIndex >= count) {
        // if go grater then section size we will reach here
        cellIndex -= (1 + count)
        sectionIndex++
        count = if (listSections[sectionIndex].getEXPANDED()
                ?.lowercase(Locale.ROOT) == "yes"
        ) listSections[sectionIndex].getCELLS()?.size ?: 0 else 0
    }

    // section index : the index of the section
    return Pair(sectionIndex, cellIndex)
}

/**
 * find what section it is lying in
 *
 */
fun getSectionWiseCellIndex3(realIndex: Int, listCELLS: List<LightCELL>): Pair<Int, Int> {
    var cellIndex = realIndex - 1
    // The count comes from the section data of the row at realIndex.
    var count = listCELLS[realIndex].getSectionData()?.getCellsCount() ?: 0
    var sectionIndex = 0
    while (cellIndex >= count) {
        // if go grater then section size we will reach here
        cellIndex -= (1 + count)
        sectionIndex++
        count = if (listCELLS[realIndex].getSectionData()?.getEXPANDED()
                ?.lowercase(Locale.ROOT) == "yes"
        ) listCELLS[realIndex].getSectionData()?.getCellsCount() ?: 0 else 0
    }

    // section index : the index of the section
    return Pair(sectionIndex, cellIndex)
}
