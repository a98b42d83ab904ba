/*
 * Renders the body of a confirmation dialog with a bold title, a scrollable warning and a
 * right-aligned button row. The class holds the dialog's callbacks and state, and callers draw it
 * by calling the instance, as in ApplyCoverSheetDialogContent(...)(). While the cover-sheet load
 * is Loading, the buttons are replaced by a spinner. Otherwise Cancel calls onDismiss, and OK runs
 * an ApplyCoverSheetLauncher built from the scope, view model, selections and onOkClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * The response, folder and document arrive as Compose State rather than plain values. Reading a
 * State inside a composition subscribes to it, so the dialog redraws when the value changes.
 */
internal class ApplyCoverSheetDialogContent(

    private val onDismiss: () -> Unit,
    private val loadCoverSheetResponse: State<Async<OkResponse>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DocumentsScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val selectedDocument: State<Document?>,
    private val onOkClick: (String) -> Unit,

    ) {

    /**
     * As an operator invoke, the instance itself is called like a composable function, so the call
     * must happen inside a composition.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Apply Cover Sheet",
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold
            )
            // Scrollable message area that shrinks to its content but never pushes the buttons off screen
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(state = rememberScrollState())
                    .weight(1f, fill = false)
                    .padding(vertical = 16.dp)
            ) {
                Text(
                    text = "Refreshing documents imports cover sheet data and erases any manual edits. Do you wish to proceed?",
                    style = MaterialTheme.typography.body2,
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Only Loading hides both buttons, so neither Cancel nor a second OK can fire
                // mid-request. Uninitialized, Success and Fail all reach the else branch.
                if (this@ApplyCoverSheetDialogContent.loadCoverSheetResponse.value is Loading) {
                    CircularProgressIndicator()
                } else {
                    TextButton(
                        onClick = onDismiss,
                        content = { Text(text = "Cancel") }
                    )

                    // A new launcher is built on each recomposition of this branch and passed
                    // directly as the no-argument onClick handler.
                    TextButton(
                        onClick = ApplyCoverSheetLauncher(
                            coroutineScope = coroutineScope,
                            viewModel = viewModel,
                            selectedFolder = selectedFolder,
                            selectedDocument = selectedDocument,
                            onOkClick = onOkClick
                        ),
                        content = { Text(text = "OK") }
                    )
                }
            }
        }
    }

}
