/*
 * Builds the body of a document-options dialog from two async results (a document copy and a
 * document file fetch) and the currently selected document and folder. While either result is
 * Loading, the body shows only the title and a centred spinner. Otherwise it shows three option
 * rows and a Delete/Dismiss button row. The Edit and Copy rows get click handlers built by
 * LaunchDocumentFetch and LaunchCopyDocument from the scope, view model and selection states. The
 * other actions are forwarded to the caller's callbacks.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import java.io.File

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

// Shows a progress indicator while a copy or fetch is running, otherwise the option list and buttons.
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DocumentOptionsDialogContent(
    copyDocumentResponse: State<Async<OkResponse>>,
    fetchDocumentResponse: State<Async<File>>,
    onAddCoverSheetClick: () -> Unit,
    coroutineScope: CoroutineScope,
    onEditDocumentClick: (Document, File) -> Unit,
    viewModel: DocumentsScreenViewModel,
    selectedDocument: State<Document?>,
    selectedFolder: State<Folder?>,
    onCreateCopyClick: () -> Unit,
    onDeleteDocumentClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The outer Column keeps the title on screen in both states, so only the area under it swaps
    // between spinner and content.
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Text(text = "Document Options", style = MaterialTheme.typography.subtitle1)

        // `or` on Booleans is not short-circuiting, so both states are read on every
        // recomposition. Compose then recomposes when either of them changes.
        if((copyDocumentResponse.value is Loading) or
            (fetchDocumentResponse.value is Loading)
        ) {
            // fillMaxHeight takes whatever height the dialog allows, and the spinner is centred in
            // it on both axes.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else {
            // weight with fill = false lets the scrollable list use at most the height left after
            // the title and button row. It can be shorter when its content is small, so the
            // buttons stay visible on short screens.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(weight = 1f, fill = false)
                    .padding(vertical = 16.dp),
            ) {
                // LaunchDocumentFetch is called while composing, not on click. Its returned lambda
                // becomes the click handler and is rebuilt on every recomposition of this branch.
                ListItem(
                    modifier = Modifier.clickable(
                        onClick = LaunchDocumentFetch(
                            coroutineScope = coroutineScope,
                            onEditDocumentClick = onEditDocumentClick,
                            viewModel = viewModel,
                            selectedDocument = selectedDocument,
                            fetchDocumentResponse = fetchDocumentResponse,
                        )
                    ),
                    text = { Text(text = "Edit Document") },
                )
                MyAppDivider()
                // Cover sheets need no async state here, so the click goes straight to the caller.
                ListItem(
                    modifier = Modifier.clickable(
                        onClick = { onAddCoverSheetClick() }
                    ),
                    text = { Text(text = "Add Cover Sheet") }
                )
                MyAppDivider()
                // LaunchCopyDocument also runs during composition. It receives both selection
                // states so the returned handler can read them when clicked.
                ListItem(
                    modifier = Modifier.clickable(
                        onClick = LaunchCopyDocument(
                            coroutineScope = coroutineScope,
                            viewModel = viewModel,
                            selectedFolder = selectedFolder,
                            selectedDocument = selectedDocument,
                            onCreateCopyClick = onCreateCopyClick
                        )
                    ),
                    text = { Text(text = "Create Copy") }
                )
            }
        }
        // This condition is the exact negation of the spinner check above. For example, with copy
        // Loading and fetch finished, the spinner shows and the buttons are hidden. Once both are
        // finished, the list and buttons appear together.
        if((copyDocumentResponse.value !is Loading) and
            (fetchDocumentResponse.value !is Loading)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Delete goes to the caller without touching the async states.
                TextButton(
                    onClick = { onDeleteDocumentClick() },
                    content = { Text("Delete") }
                )
                // Only this label is uppercased in code, so it renders as "DISMISS".
                TextButton(
                    onClick = { onDismiss() },
                    content = { Text("Dismiss".uppercase()) }
                )
            }
        }
    }
}
