/*
 * Composable label that draws one package string in a row, using the theme's body1 style.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class PackageLabel(private val item: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The colour is fixed to white and does not come from the theme.
        Text(text = item, color = Color.White, style = MaterialTheme.typography.body1)
    }
}
