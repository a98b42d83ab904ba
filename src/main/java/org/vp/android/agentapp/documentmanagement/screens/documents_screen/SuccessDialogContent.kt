/*
 * Compose content for small dialogs: SuccessDialogContent stacks a bold title, a scrollable
 * message and a right-aligned OK button in one padded column, and leaves what OK does to the
 * caller's onOkClick. dismissButtonLabel and applyButtonLabel only draw the No and Yes texts; the
 * buttons and their actions live with the caller.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Body of SuccessDialog: the title, the message and one OK button that calls onOkClick.
 */
@Composable
internal fun SuccessDialogContent(title: String, message: String, onOkClick: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = title, style = MaterialTheme.typography.subtitle1, fontWeight = FontWeight.Bold)
        // weight(1f, fill = false) caps the message at the height left after the title and button
        // row, so a long message scrolls inside it instead of pushing OK out of the dialog, while
        // a short message keeps its own height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(vertical = 16.dp)
        ) {
            Text(text = message, style = MaterialTheme.typography.body2)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onOkClick) {
                Text(text = "OK", color = Color.Black)
            }
        }
    }
}

// Button labels of the apply-cover-sheet-to-all-documents dialog.
@Composable
internal fun dismissButtonLabel() {
    Text(text = "No", color = Color.Black)
}

@Composable
internal fun applyButtonLabel() {
    Text(text = "Yes", color = Color.Black)
}
