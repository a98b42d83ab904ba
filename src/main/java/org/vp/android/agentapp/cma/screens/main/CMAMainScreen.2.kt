package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.ReorderableItem
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.detectReorderAfterLongPress
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.reorderable
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.rememberReorderableLazyListState
import org.vp.android.agentapp.ui.extension.sdp
import timber.log.Timber

// Renders the CMA main screen list, including drag-to-reorder handling
// and the section-aware drag-over check.

@Composable
fun CMAMainScreenContent(
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    onPropertyClick: (LightCELL) -> Unit,
    onHeaderClick: (String) -> Unit,
    onDeleteClick: (LightCELL) -> Unit,
    cmaProperties: CMAPropertiesResponse,
) {
    val listCELLS by cmaMainScreenViewModel.collectAsState(CMAMainScreenViewModel::listCELLS)

    // Read through .value inside the callbacks so each drag sees the current list, not the one
    // from composition.
    val listItemsState: State<List<LightCELL>> =
        cmaMainScreenViewModel.listItems.collectAsState()

    val defaultDragOffset = 100.sdp

    val lazyListState =
        rememberReorderableLazyListState(
            onMove = { a, b ->
                Timber.tag("Drag").v("a: $a, b: $b")
                val aSecIndex = listItemsState.value[a.index].sectionData?.sectionIndex ?: 0
                val bSecIndex = listItemsState.value[b.index].sectionData?.sectionIndex ?: 0
                if (aSecIndex >= 0 && aSecIndex == bSecIndex) {
                    val listToUpdate = listItemsState.value.toMutableList()
                    // Removing first shifts later indices, so re-inserting at b.index lands the
                    // item at b. Example: [A,B,C], 0 to 2 gives [B,C,A].
                    listToUpdate.add(b.index, listToUpdate.removeAt(a.index))
                    cmaMainScreenViewModel.updateCells(listToUpdate)
                }
            },
            onDrop = { _, _ -> { } },
            defaultDragOffset = defaultDragOffset,
            // Walks the headers of expanded sections to find the section the position falls in,
            // and only allows dropping onto a cell inside that section.
            canDragOver =
                remember(listItemsState) {
                    { a ->
                        var _a = a.index
                        val sections = listItemsState.value.filter { it.n == "VPCMAPropertyHeaderTableViewCell" }
                        var sectionIndex = 0
                        var itemCount =
                            sections[sectionIndex].sectionData?.let {
                                // EXPANDED is matched case-insensitively against "yes"; null or
                                // any other value counts as collapsed.
                                if (it.EXPANDED?.lowercase() == "yes") it.cellsCount else 0
                            } ?: 0
                        // Skips whole sections until the position falls inside one. Collapsed
                        // sections add 0, so they are passed over. Example: expanded sections with
                        // 3 and 2 cells, position 4: 4 >= 3 gives 1 in section 1, and 1 < 2 stops.
                        while (_a >= itemCount) {
                            _a -= itemCount
                            sectionIndex += 1
                            itemCount =
                                sections[sectionIndex].sectionData?.let {
                                    if (it.EXPANDED?.lowercase() == "yes") it.cellsCount else 0
                                } ?: 0
                        }
                        // Only offsets 1 through cellsCount of the found section are drop targets;
                        // offset 0 never is.
                        val allow = _a > 0 && _a <= (sections[sectionIndex].sectionData?.cellsCount ?: 0)
                        allow
                    }
                },
        )

    LazyColumn(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
            .reorderable(lazyListState),
        state = lazyListState.listState,
    ) {
        items(
            items = listItemsState.value,
            key = { item -> "${item.id}_${item.n}_${item.constant_id}" },
        ) { item ->
            val isHeader = item.n == "VPCMAPropertyHeaderTableViewCell"
        if (isHeader) {
            // Headers are keyed by sectionIndex and must carry sectionData.
            ReorderableItem(lazyListState, key = item.sectionData!!.sectionIndex) { isDragging ->
                val isDragged = isDragging != false
                if (isDragged) {
                    onHeaderClick((item.sectionData?.surveySection ?: ""))
                }
                MainScreenHeader(
                    item,
                    Modifier
                        .detectReorderAfterLongPress(lazyListState),
                )
            }
        } else if (item.sectionData?.DELETED?.lowercase() == "no") {
            ReorderableItem(lazyListState, key = item.id) { isDragging ->
                val isDragged = isDragging != false
                if (isDragged) {
                    onDeleteClick(item)
                }
                MainScreenItem(
                    item,
                    isDragged,
                    onItemClick = {
                        onPropertyClick(item)
                    },
                )

            }
        }
        }
    }
}
