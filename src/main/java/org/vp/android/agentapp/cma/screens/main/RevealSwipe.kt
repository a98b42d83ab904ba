/*
 * Draws a swipeable row in two layers: a background Row that holds the hidden start and end
 * panels, and a foreground Box with the content, which a horizontal drag moves. The drag writes
 * RevealState's offset directly, clamped to the allowed range. On release, the offset is animated
 * to one of three rest values: closed, or fully open on either side. Both layers read the same
 * offset, so a panel appears only on the side the content has moved away from.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import de.belravia.compose.RevealDirection
import de.belravia.compose.RevealState
import de.belravia.compose.RevealValue
import de.belravia.compose.rememberRevealState
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * A row whose content can be swiped sideways, up to maxRevealDp, to uncover hidden content behind
 * it: hiddenContentStart on the start side (swipe StartToEnd), hiddenContentEnd on the end side
 * (swipe EndToStart). Only the given directions are allowed. Let go past half of maxRevealDp the
 * row stays open, otherwise it slides back.
 */
@Composable
fun RevealSwipe(
    modifier: Modifier = Modifier,
    state: RevealState = rememberRevealState(),
    maxRevealDp: Dp = 75.dp,
    directions: Set<RevealDirection> = setOf(RevealDirection.StartToEnd, RevealDirection.EndToStart),
    backgroundCardStartColor: Color = Color.Transparent,
    backgroundCardEndColor: Color = Color.Transparent,
    hiddenContentStart: @Composable RowScope.() -> Unit = {},
    hiddenContentEnd: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Converts the reveal width to pixels once per composition. For example, 75dp at density 2 is
    // 150px, which gives a range of -150 to 150 when both directions are allowed.
    val maxRevealPx = with(LocalDensity.current) { maxRevealDp.toPx() }
    // Without StartToEnd the upper bound is 0, so the content cannot move toward the end; lower
    // does the same for EndToStart.
    val upper = if (RevealDirection.StartToEnd in directions) maxRevealPx else 0f
    val lower = if (RevealDirection.EndToStart in directions) -maxRevealPx else 0f
    val scope = rememberCoroutineScope()

    Box(modifier = modifier) {
        Row(modifier = Modifier.matchParentSize()) {
            if (state.offset > 0f) {
                Row(
                    modifier = Modifier.fillMaxHeight().width(maxRevealDp).background(backgroundCardStartColor),
                    content = hiddenContentStart
                )
            }
            // Pushes the end panel to the trailing edge, whatever the start panel shows.
            Spacer(modifier = Modifier.weight(1f))
            if (state.offset < 0f) {
                Row(
                    modifier = Modifier.fillMaxHeight().width(maxRevealDp).background(backgroundCardEndColor),
                    content = hiddenContentEnd
                )
            }
        }
        // Declared after the background Row, so it is drawn over it and hides the panels until it
        // is moved.
        Box(
            modifier = Modifier
                .offset { IntOffset(state.offset.roundToInt(), 0) }
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta ->
                        scope.launch { state.snapTo((state.offset + delta).coerceIn(lower, upper)) }
                    },
                    onDragStopped = {
                        val value = state.offset
                        val target = when {
                            // With 150px, a release at 60 returns to Default, at 80 opens the
                            // start side and at -80 opens the end side; exactly 75 counts as open.
                            abs(value) < maxRevealPx / 2 -> RevealValue.Default
                            value > 0f -> RevealValue.FullyRevealedStart
                            else -> RevealValue.FullyRevealedEnd
                        }
                        state.animateTo(target, maxRevealPx)
                    }
                )
        ) {
            content()
        }
    }
}
