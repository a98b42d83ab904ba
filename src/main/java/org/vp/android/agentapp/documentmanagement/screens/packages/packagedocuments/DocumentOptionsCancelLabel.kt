/*
 * Supplies the cancel label for the document options, tinted with the app's accent colour
 * resource.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import org.vp.android.agentapp.R

/**
 * The RowScope receiver means it can only be invoked from a Row-style content slot.
 */
internal val documentOptionsCancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel", color = colorResource(id = R.color.colorAccent))
}
