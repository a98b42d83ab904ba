/*
 * Renders the body of the rename dialog: a title, a scrollable prompt with a name field bound to
 * the view model, and a row of actions that depends on the rename response. Each keystroke goes to
 * viewModel.updateNewNameForFile. Pressing Rename launches RenameFileRunner in the caller's
 * coroutine scope with the name state and onFailure. While the response is Loading, a spinner
 * replaces the buttons. On Success, onSuccess runs once as an effect. Any other state shows Cancel
 * and Rename.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.OkResponse

/**
 * The name and the response arrive as State and are read through .value inside the body, so a
 * change in either recomposes this content.
 */
@Composable
internal fun RenameFileDialogContent(
    file: FileDoc,
    newNameForFile: State<String>,
    viewModel: AddDocumentFromInboxViewModel,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
    renameFileResponse: State<Async<OkResponse>>,
    coroutineScope: CoroutineScope,
    onFailure: (message: String) -> Unit,
) {
    Column (
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            fontWeight = FontWeight.Bold,
            text = "Rename",
            style = MaterialTheme.typography.subtitle1
        )
        // The weight with fill = false lets this section shrink and scroll when height is limited,
        // so the button row stays visible without the section growing past its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(vertical = 16.dp)
        ) {
            Text(
                text = "Enter a new name for ${file.file.name}",
                style = MaterialTheme.typography.body2
            )
            // The field shows only what the view model stores, so typed text appears only after
            // updateNewNameForFile updates the state.
            OutlinedTextField(
                value = newNameForFile.value,
                onValueChange = { viewModel.updateNewNameForFile(it) },
                modifier = Modifier.padding(top = 8.dp),
                label = {
                    Text(
                        text = "New name",
                        maxLines = 1
                    )
                }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Async also has Uninitialized and Fail, and both fall into the else branch, so after
            // a failed rename the buttons come back for another try.
            when (renameFileResponse.value) {
                is Loading -> {
                    // Both buttons are hidden here, so nothing can be tapped while the request is
                    // in flight.
                    CircularProgressIndicator()
                }
                is Success -> {
                    // This runs as an effect once for each Success value, not again on every
                    // recomposition while the response stays Success.
                    LaunchedEffect(renameFileResponse.value) {
                        onSuccess()
                    }
                }
                else -> {
                    // Cancel only calls onDismiss and does not reset the name or the response.
                    TextButton(
                        onClick = { onDismiss() },
                        content = { Text("Cancel") }
                    )
                    TextButton(
                        onClick = {
                            coroutineScope.launch {
                                // The runner gets the State object and not a string read at click
                                // time, and it runs in the passed scope, not the click handler.
                                RenameFileRunner(viewModel, file, newNameForFile, onFailure).execute()
                            }
                        },
                        content = { Text("Rename") }
                    )
                }
            }
        }
    }
}
