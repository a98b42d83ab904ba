/*
 * Renders a Cancel text button that calls the supplied onDismiss when pressed.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DismissButtonContent(
    private val onDismiss: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The click lambda is remembered per onDismiss, so it is rebuilt only when a different
        // callback arrives.
        TextButton(onClick = remember(onDismiss) { { onDismiss() } }) {
            Text("Cancel")
        }
    }
}
