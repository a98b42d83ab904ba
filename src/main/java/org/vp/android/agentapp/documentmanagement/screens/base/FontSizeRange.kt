package org.vp.android.agentapp.documentmanagement.screens.base

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font sizes an AutoSizeText may take: it starts at max and goes down by step until the text
 * fits, never below min.
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = DEFAULT_TEXT_STEP,
) {
    companion object {
        private val DEFAULT_TEXT_STEP = 1.sp
    }
}
