/*
 * Lays out the delete confirmation as a bold title, a scrollable message and a right-aligned
 * button row. What the row shows depends only on deleteDocumentResponse, and Loading swaps the
 * buttons for a spinner. The dialog keeps no state of its own. The scope, view model and selected
 * folder and document are only handed on to the OK handler.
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
 * Confirmation dialog for removing the selected document from the selected folder. OK runs the
 * delete through DeleteDocumentLaunchLambda and Cancel calls onDismiss.
 */
@Composable
internal fun DeleteDocumentDialogContent(
    onDismiss: () -> Unit,
    onOkClick: () -> Unit,
    deleteDocumentResponse: State<Async<OkResponse>>,
    coroutineScope: CoroutineScope,
    viewModel: DocumentsScreenViewModel,
    selectedFolder: State<Folder?>,
    selectedDocument: State<Document?>
) {
    // The outer 16dp padding frames the whole dialog, and the inner column adds another 16dp above
    // and below the message.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            "Confirm Delete",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )
        // weight(1f, fill = false) lets the message take only the height it needs, but it can
        // shrink and scroll when space is short, so the title and buttons stay visible with a long
        // text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(vertical = 16.dp)
        ) {
            Text(
                "Are you sure you want to remove this document from this folder?",
                style = MaterialTheme.typography.body2
            )
        }
        // Any state other than Loading shows both buttons, including Success and Fail. After a
        // failed request the user can press OK again or cancel.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // While the delete request is running only the progress indicator is shown
            when (deleteDocumentResponse.value) {
                is Loading ->
                    CircularProgressIndicator()
                else -> {
                    TextButton(
                        onClick = onDismiss
                    ) {
                        Text(text = "Cancel")
                    }
                    // The click handler is rebuilt on each recomposition. It is given the State
                    // holders rather than their current values, along with onOkClick.
                    TextButton(
                        onClick = DeleteDocumentLaunchLambda(
                            scope = coroutineScope,
                            viewModel = viewModel,
                            selectedFolder = selectedFolder,
                            selectedDocument = selectedDocument,
                            onOkClick = onOkClick
                        )
                    ) {
                        Text(text = "OK")
                    }
                }
            }
        }
    }
}
