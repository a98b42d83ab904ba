/*
 * Renders the body of a delete-confirmation dialog: a title, a scrollable message naming the file,
 * and a footer that changes with the delete request's Async state. While the request is Loading,
 * the footer shows a spinner. On Success it calls onSuccess once. In any other state it shows
 * Cancel and Yes buttons. The Yes button gets a DeleteFileClickAction built from the coroutine
 * scope, view model, file and onFailure, so a tap is what starts the deletion. This composable
 * only reads deleteFileResponse, so the footer changes only when that state changes.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.response.OkResponse

@Composable
internal fun DeleteFileDialogContent(
    file: FileDoc,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
    deleteFileResponse: State<Async<OkResponse?>>,
    coroutineScope: CoroutineScope,
    viewModel: AddDocumentFromInboxViewModel,
    onFailure: (String) -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            "Delete Document?",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )
        // weight(1f, fill = false) measures the title and footer first and gives this column only
        // the height that is left. A long message then scrolls instead of pushing the footer out
        // of the dialog, and a short one does not stretch to fill space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(vertical = 16.dp)
        ) {
            Text(
                "Do you wish to delete ${file.file.name}?",
                style = MaterialTheme.typography.body2
            )
        }
        // The else branch covers both Uninitialized and Fail, so after a failed delete the Cancel
        // and Yes buttons reappear and the user can try again.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End,verticalAlignment = Alignment.Top) {
            // Modal Footer
            when (deleteFileResponse.value) {
                is Loading -> {
                    // The buttons are hidden while Loading, so this dialog cannot start a second
                    // delete until the first one settles.
                    CircularProgressIndicator()

                }
                is Success -> {
                    // This runs as an effect once for each Success value, not again on every
                    // recomposition while the response stays Success.
                    LaunchedEffect(deleteFileResponse.value) {
                        onSuccess()
                    }
                }
                else -> {
                    TextButton(onDismiss) {
                        Text("Cancel")
                    }
                    // DeleteFileClickAction is built during composition; its invoke is what runs
                    // on click.
                    TextButton(DeleteFileClickAction(coroutineScope, viewModel, file, onFailure)) {
                        Text("Yes")
                    }
                }
            }
        }
    }
}
