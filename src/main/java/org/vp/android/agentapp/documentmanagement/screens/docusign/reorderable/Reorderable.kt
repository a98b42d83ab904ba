package org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/**
 * Drag-to-reorder for a LazyColumn, as the DocuSign assign screen and the CMA main screen use it:
 * the list gets [reorderable], each row is wrapped in [ReorderableItem], and the part of a row that
 * starts a drag gets [detectReorderAfterLongPress]. While a row is dragged it follows the finger;
 * each time its middle passes over another row that [ReorderableLazyListState]'s canDragOver
 * accepts, onMove(from, to) is called so the caller moves the item in its own list.
 */
data class ItemPosition(val index: Int, val key: Any?)

class ReorderableLazyListState(
    val listState: LazyListState,
    private val onMove: (ItemPosition, ItemPosition) -> Unit,
    private val canDragOver: ((ItemPosition) -> Boolean)?,
    private val onDrop: ((startIndex: Int, endIndex: Int) -> Unit)?,
) {
    /** The key given to the ReorderableItem being dragged, or null. */
    var draggingKey by mutableStateOf<Any?>(null)
        private set

    private var draggingIndex by mutableStateOf<Int?>(null)
    private var startIndex = -1
    private var startOffset = 0
    private var delta by mutableFloatStateOf(0f)

    /** Top of the list in root coordinates, kept by [reorderable]. */
    internal var listTop = 0f

    /** How far the dragged row is drawn from where the list lays it out. */
    val draggingItemOffset: Float
        get() = draggingIndex?.let { index -> itemAt(index)?.let { startOffset + delta - it.offset } } ?: 0f

    private fun itemAt(index: Int): LazyListItemInfo? =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }

    internal fun start(key: Any?, rootY: Float) {
        val y = rootY - listTop
        val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { y >= it.offset && y < it.offset + it.size } ?: return
        draggingKey = key
        draggingIndex = item.index
        startIndex = item.index
        startOffset = item.offset
        delta = 0f
    }

    internal fun drag(dy: Float) {
        val from = draggingIndex?.let { itemAt(it) } ?: return
        delta += dy
        val middle = startOffset + delta + from.size / 2f
        val target = listState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index != from.index && middle >= it.offset && middle < it.offset + it.size
        } ?: return
        val to = ItemPosition(target.index, target.key)
        if (canDragOver?.invoke(to) == false) return
        onMove(ItemPosition(from.index, from.key), to)
        draggingIndex = target.index
    }

    internal fun end() {
        val end = draggingIndex
        if (end != null && startIndex >= 0) onDrop?.invoke(startIndex, end)
        draggingKey = null
        draggingIndex = null
        startIndex = -1
        delta = 0f
    }
}

/**
 * defaultDragOffset is accepted for callers that pass it; the list does not scroll by itself
 * while a row is dragged.
 */
@Composable
fun rememberReorderableLazyListState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    canDragOver: ((ItemPosition) -> Boolean)? = null,
    onDrop: ((startIndex: Int, endIndex: Int) -> Unit)? = null,
    defaultDragOffset: Dp = 0.dp,
): ReorderableLazyListState {
    val currentOnMove by rememberUpdatedState(onMove)
    val currentCanDragOver by rememberUpdatedState(canDragOver)
    val currentOnDrop by rememberUpdatedState(onDrop)
    return remember(listState) {
        ReorderableLazyListState(
            listState,
            { a, b -> currentOnMove(a, b) },
            { a -> currentCanDragOver?.invoke(a) ?: true },
            { a, b -> currentOnDrop?.invoke(a, b) },
        )
    }
}

/** Put on the LazyColumn that holds the rows, with the same state as the column. */
fun Modifier.reorderable(state: ReorderableLazyListState): Modifier =
    onGloballyPositioned { state.listTop = it.positionInRoot().y }

private val LocalReorderableKey = compositionLocalOf<Any?> { null }

/** Starts dragging the surrounding [ReorderableItem] after a long press on this element. */
fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyListState): Modifier = composed {
    val key = LocalReorderableKey.current
    var top by remember { mutableFloatStateOf(0f) }
    onGloballyPositioned { top = it.positionInRoot().y }
        .pointerInput(state, key) {
            detectDragGesturesAfterLongPress(
                onDragStart = { offset -> state.start(key, top + offset.y) },
                onDrag = { change, amount ->
                    change.consume()
                    state.drag(amount.y)
                },
                onDragEnd = { state.end() },
                onDragCancel = { state.end() },
            )
        }
}

/** One row of a reorderable list; content gets whether this row is being dragged. */
@Composable
fun LazyItemScope.ReorderableItem(
    reorderableState: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = key != null && reorderableState.draggingKey == key
    val dragModifier = if (isDragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = reorderableState.draggingItemOffset }
    } else Modifier
    CompositionLocalProvider(LocalReorderableKey provides key) {
        Box(modifier = modifier.then(dragModifier)) {
            content(isDragging)
        }
    }
}
