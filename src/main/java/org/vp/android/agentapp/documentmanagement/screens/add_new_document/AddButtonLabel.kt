/*
 * Holds the "Add" button label as a composable lambda, drawn in white with the theme's body1
 * style.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The RowScope receiver matches the content slot of a material Button, so this can be passed
 * straight in as its content.
 */
internal val addButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Add",
        color = Color.White,
        style = MaterialTheme.typography.body1
    )
}
