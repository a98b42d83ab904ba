/*
 * Holds the red "Done" button label as a composable lambda for a button's RowScope content slot.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * No style is passed, so the text takes the surrounding default text style.
 */
internal val doneButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Done",
        color = Color.Red
    )
}
