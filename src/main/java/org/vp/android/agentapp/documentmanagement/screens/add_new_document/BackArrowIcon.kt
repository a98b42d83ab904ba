/*
 * Holds the back-arrow drawable as a no-argument composable, so it fits icon slots such as a
 * navigation icon.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import org.vp.android.agentapp.R

internal val backArrowIcon = @Composable {
    // With a null contentDescription, accessibility services get no label for this icon.
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
        contentDescription = null
    )
}
