/*
 * Compose pieces for the rows of a sectioned comp list and their swipe actions, plus index math
 * that maps a position in the flattened list back to a section and a cell. The flattened list puts
 * each section's header row first, followed by that section's cells only when its EXPANDED value
 * is "yes" in any letter case. canDragOver works from the SECTIONS list through
 * getSectionWiseCellIndexInSections, while getSectionWiseCellIndexInCells walks visible LightCELL
 * rows whose header rows carry sectionData. ActionsRow reads the view model's save response and
 * the ids being deleted, so the Delete button and its spinner follow that state.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.MushParser
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun ActionsRow(
    onDeleteClick: () -> Unit,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cell: LightCELL
) {
    // Both values are collected from the view model state, so this row recomposes when either the
    // save response or the set of deleting ids changes.
    val cmaSave by cmaMainScreenViewModel.collectAsState(CMAMainScreenState::saveCMAResponse)
    val listDeletingCells by cmaMainScreenViewModel.collectAsState(CMAMainScreenState::deletingCellsIds)
    // This 75 sdp value is used as the button's width, not a height.
    val height = 75.getSdp()
    // The white background is applied before the 10 sdp top and bottom padding and the red one
    // after it, so a white band shows above and below the red area.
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
        // The button is disabled in every row while the save response is Loading, not only in the
        // row being deleted.
        TextButton(
            onClick = {
                onDeleteClick()
            },
            modifier = Modifier
                .width(height)
                .height(50.getSdp()),
            enabled = cmaSave !is Loading
        ) {
            // Only rows whose cd_MLS is in the deleting list swap the label for a spinner; other
            // rows keep the Delete text while disabled.
            if (cmaSave is Loading
                && listDeletingCells.contains(cell.cd_MLS)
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
    val (sectionIndex, cellIndex) = getSectionWiseCellIndexInSections(realIndex, listSections)
    // Requires listSections to be non-empty and realIndex to fall within the flattened rows, or
    // the lookup throws.
    val sections = listSections[sectionIndex]
    // True only for cells after a section's first cell: a header row gives -1 and the first cell
    // gives 0, and both return false. Elvis binds tighter than >=, so a null CELLS compares
    // against 0.
    return !(cellIndex <= 0 || cellIndex >= sections.CELLS?.size ?: 0)
}

/**
 * find what section it is lying in
 *
 */
fun getSectionWiseCellIndexInSections(realIndex: Int, listSections: List<SECTIONS>): Pair<Int, Int> {
    // Position 0 is the first section's header, so subtracting 1 makes the index relative to that
    // section's first cell; a final value of -1 marks a header row.
    var cellIndex = realIndex - 1
    var count =
        if (listSections[0].EXPANDED?.lowercase(Locale.ROOT) == "yes") listSections[0].CELLS?.size
            ?: 0 else 0
    var sectionIndex = 0
    // Example with two expanded sections of 3 and 2 cells, realIndex 5: cellIndex 4 is at least 3,
    // so it drops by 4 to 0 in section 1, giving (1, 0). realIndex 4 gives (1, -1), the second
    // header.
    while (cellIndex >= count) {
        // if go grater then section size we will reach here
        cellIndex -= (1 + count)
        sectionIndex++
        count = if (listSections[sectionIndex].EXPANDED
                ?.lowercase(Locale.ROOT) == "yes"
        ) listSections[sectionIndex].CELLS?.size ?: 0 else 0
    }

    // section index : the index of the section
    return Pair(sectionIndex, cellIndex)
}

/**
 * find what section it is lying in
 *
 */
fun getSectionWiseCellIndexInCells(realIndex: Int, listCELLS: List<LightCELL>): Pair<Int, Int> {
    // Same walk as getSectionWiseCellIndexInSections, but counts come from each header row's
    // sectionData.cellsCount in a list that holds only the rows being shown.
    var cellIndex = realIndex - 1
    // The count comes from the section data of each section's header row; a collapsed section
    // shows no cells.
    var headerIndex = 0
    var count = if (listCELLS[headerIndex].sectionData?.EXPANDED
            ?.lowercase(Locale.ROOT) == "yes"
    ) listCELLS[headerIndex].sectionData?.cellsCount ?: 0 else 0
    var sectionIndex = 0
    // realIndex must lie within the shown rows; otherwise headerIndex runs past the end of
    // listCELLS and the lookup throws.
    while (cellIndex >= count) {
        // if go grater then section size we will reach here
        cellIndex -= (1 + count)
        // Skipping the shown cells plus the header lands on the next section's header; a collapsed
        // section adds 1 here, so it must contribute only its header row to listCELLS.
        headerIndex += (1 + count)
        sectionIndex++
        count = if (listCELLS[headerIndex].sectionData?.EXPANDED
                ?.lowercase(Locale.ROOT) == "yes"
        ) listCELLS[headerIndex].sectionData?.cellsCount ?: 0 else 0
    }

    // section index : the index of the section
    return Pair(sectionIndex, cellIndex)
}

@Composable
fun CMAPropertyItem(modifier:Modifier,item: LightCELL, onPropertyClick: (LightCELL) -> Unit, isDragging: Boolean) {
    // A click anywhere in the row reports the whole item to onPropertyClick.
    Column(
        modifier = modifier
            .padding(10.sdp)
            .clickable(enabled = true, onClick = {
                onPropertyClick(item)
            }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A null PHOTO is passed on as an empty string, and the image is fixed at 90 by 70
                // sdp.
                PropertyImage(
                    item.PHOTO ?: "",
                    Modifier.size(width = 90.sdp, height = 70.sdp),
                    item
                )
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // v1, v2 and v3 each go through MushParser and are shown as plain text, the
                    // first line in black and the other two in gray; a null value becomes an empty
                    // string.
                    Text(
                        text = MushParser.attributedStringFromMush(item.v1 ?: "").toString(),
                        style = TextStyle(
                            color = Color.Black,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Text(
                        text = MushParser.attributedStringFromMush(item.v2 ?: "").toString(),
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Text(
                        text = MushParser.attributedStringFromMush(item.v3 ?: "").toString(),
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

        }
        // The accent-colored divider closes each row below its content.
        MyAppDivider(colorResource(R.color.colorAccent))

    }
}

/**
 * The comp row shown in front of its swipe-to-reveal actions. dirty is the row's recomposition
 * marker from its caller and does not change what is drawn.
 */
@Composable
fun RevealPropertyContent(
    modifier: Modifier,
    cellItem: LightCELL,
    onPropertyClick: (LightCELL) -> Unit,
    isDragging: Boolean,
    dirty: Int
) {
    // The value returned by CellItemContent is invoked with RectangleShape to draw the front row.
    CellItemContent(modifier, cellItem, onPropertyClick, isDragging)(RectangleShape)
}

/**
 * The Delete action revealed behind a comp row by an end-to-start swipe.
 */
@Composable
fun RowScope.RevealDeleteContent(
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cellItem: LightCELL,
    onDeleteClick: (LightCELL) -> Unit
) {
    // Invoking the actions content with this passes along the caller's RowScope, so the Delete
    // action is laid out inside the revealing row.
    ActionsCellContent(cmaMainScreenViewModel, cellItem, onDeleteClick)(this)
}
