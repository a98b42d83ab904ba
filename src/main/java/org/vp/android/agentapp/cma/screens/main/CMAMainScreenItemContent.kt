/*
 * Draws one row of the main-screen list, chosen by index from items. Header cells named
 * "VPCMAPropertyHeaderTableViewCell" go to CMAPropertyHeaderItem. Every other cell gets two
 * behaviours: it can be dragged into a new position after a long press, and swiping it from the
 * end edge reveals a delete action. The header, delete and property callbacks are passed through
 * unchanged. The view model and dirty are also passed through to the delete and property content.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color

import de.belravia.compose.RevealDirection
import de.belravia.compose.rememberRevealState

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.ReorderableItem
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.ReorderableLazyListState
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.detectReorderAfterLongPress
import org.vp.android.agentapp.ui.extension.getSdp

class CMAMainScreenItemContent(
    private val items: List<LightCELL>,
    private val onHeaderClick: (LightCELL) -> Unit,
    private val dirty: Int,
    private val reorderableState: ReorderableLazyListState,
    private val cmaMainScreenViewModel: CMAMainScreenViewModel,
    private val onDeleteClick: (LightCELL) -> Unit,
    private val onPropertyClick: (LightCELL) -> Unit,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or this throws IndexOutOfBoundsException. That means items
        // must be the same list the lazy list was sized from.
        val item = items[index]
        // Header cells are drawn as plain headers; all other cells can be reordered and swiped to delete
        if (item.n == "VPCMAPropertyHeaderTableViewCell") {
            CMAPropertyHeaderItem(
                item = item,
                onHeaderClick = remember(onHeaderClick) { { cell: LightCELL -> onHeaderClick(cell) } }
            )
        } else {
            // The reveal state is remembered in this row's composition. That way the swipe's
            // revealed or hidden position survives recompositions, such as those caused when
            // isDragging flips.
            val revealState = rememberRevealState()
            // Dragging starts only after a long press, because detectReorderAfterLongPress is
            // attached to the same reorderableState that ReorderableItem uses.
            itemScope.ReorderableItem(
                reorderableState,
                item,
                modifier = Modifier.detectReorderAfterLongPress(reorderableState)
            ) { isDragging ->
                val elevation = if (isDragging) 10.getSdp() else 0.getSdp()
                // The elevation is 10 sdp while dragging and 0 otherwise. animateDpAsState moves
                // between those values, so the shadow rises smoothly when the row is picked up and
                // falls when it is dropped.
                val animateElevation by animateDpAsState(elevation)
                // This modifier is given only to the front property content. So the drag shadow
                // and surface colour sit on the visible row, not on the hidden delete area.
                val surfaceModifier = Modifier
                    .shadow(animateElevation)
                    .background(MaterialTheme.colors.surface)

                // Only EndToStart is allowed, and the start content is empty. A swipe from the end
                // edge uncovers the delete content, up to 80 sdp wide. The start side has nothing
                // to show.
                RevealSwipe(
                    modifier = Modifier,
                    state = revealState,
                    hiddenContentStart = { },
                    hiddenContentEnd = {
                        RevealDeleteContent(
                            cmaMainScreenViewModel = cmaMainScreenViewModel,
                            cellItem = item,
                            onDeleteClick = onDeleteClick
                        )
                    },
                    directions = setOf(
                        RevealDirection.EndToStart,
                    ),
                    maxRevealDp = 80.getSdp(),
                    backgroundCardStartColor = Color.White,
                    content = {
                        RevealPropertyContent(
                            modifier = surfaceModifier,
                            cellItem = item,
                            onPropertyClick = onPropertyClick,
                            isDragging = isDragging,
                            dirty = dirty
                        )
                    }
                )
            }
        }
    }
}
