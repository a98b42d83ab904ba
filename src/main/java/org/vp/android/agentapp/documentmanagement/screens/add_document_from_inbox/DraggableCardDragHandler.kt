/*
 * Turns expand and collapse callbacks into a drag handler that logs each drag amount and acts only
 * beyond a threshold.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.ui.input.pointer.PointerInputChange
import timber.log.Timber

private val draggableCardDragHandler: (
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
)
        -> (PointerInputChange, dragAmount: Float) -> Unit = { onExpand, onCollapse ->
    { _, f ->
        Timber.tag("drag").v("dragAmount: " + f)
        // For example, -25 expands and 25 collapses, while 20 or -15 does nothing.
        if (f <= -20f) {
            onExpand()
        } else if (f > 20f) {
            onCollapse()
        }
    }
}
