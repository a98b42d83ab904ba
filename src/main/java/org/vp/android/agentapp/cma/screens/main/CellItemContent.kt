/*
 * Wraps one cell as a composable that takes a shape and draws the property item using the stored
 * modifier, click callback and dragging flag.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

internal class CellItemContent(
    private val modifier: Modifier,
    private val cell: LightCELL,
    private val onPropertyClick: (LightCELL) -> Unit,
    private val isDragging: Boolean
) : @Composable (Shape) -> Unit {
    @Composable
    override fun invoke(shape: Shape) {
        // The shape argument is not passed on; the item gets only the stored values.
        CMAPropertyItem(
            modifier = modifier,
            item = cell,
            onPropertyClick = onPropertyClick,
            isDragging = isDragging
        )
    }
}
