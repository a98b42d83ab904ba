/*
 * Draws the top bar edit button label from the observed edit-mode state.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class TopBarEditButtonText(
    private val isEditState: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The label reads Done while editing and Edit otherwise; reading isEditState.value makes
        // it recompose whenever edit mode toggles.
        Text(
            text = if (isEditState.value) "Done" else "Edit",
            color = Color.White, style = MaterialTheme.typography.body1
        )
    }
}
