/*
 * Draws the body of a dialog with actions for one signature document: view its signatories or
 * remove it from the package, plus a Close button. The class stores the dialog's inputs as
 * constructor fields and draws them when the instance is called as a composable. While either of
 * two async requests is Loading, a centered spinner replaces the options and the Close button is
 * hidden. Clicks are handed to separate handlers, which receive the document, view model, scope
 * and the folder and envelope state.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * The State fields are read during composition, so a change in either request's Async value
 * redraws the dialog and switches between options and spinner.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SelectedDocumentOptionsDialogContent(
    private val deleteSignatureDocResponse: State<Async<OkResponse>>,
    private val docsWithSignersResponse: State<Async<DocumentsWithSignersResponse>>,
    private val onViewSignators: (DSDSummeryDoc) -> Unit,
    private val document: DSDSummeryDoc,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DSAssignScreenViewModel,
    private val folderState: State<Folder?>,
    private val envelopeState: State<FetchEnvelopeResponse?>,
    private val onRemoveFromPackageComplete: (String, Boolean) -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * The invoke operator lets a caller draw the dialog by calling the instance like a function,
     * for example content().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {

            Text(text = "Document Options", style = MaterialTheme.typography.subtitle1)

            // The options are offered only while neither request is loading; otherwise a spinner is shown.
            if (
                deleteSignatureDocResponse.value !is Loading<*> &&
                docsWithSignersResponse.value !is Loading<*>
            ) {
                // weight(1f, false) lets the option list take at most the space left in the outer
                // Column without forcing it to fill that space, and verticalScroll handles any
                // overflow.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .weight(1f, false)
                        .padding(vertical = 16.dp)
                ) {
                    // Passes the callback and document to a separate function instead of calling
                    // onViewSignators inline.
                    ListItem(
                        text = { Text("View Signatories") },
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    selectedDocumentOptionsDialogViewSignatorsAction(onViewSignators, document)
                                }
                            )
                    )
                    MyAppDivider()
                    // The remove handler receives the folder and envelope State holders
                    // themselves, not their current values, together with the scope and the
                    // completion callback.
                    ListItem(
                        text = { Text("Remove from Package") },
                        modifier = Modifier
                            .clickable(
                                onClick = DeleteSignatureDocAction(
                                    coroutineScope, viewModel, document, folderState, envelopeState, onRemoveFromPackageComplete
                                )
                            )
                    )
                }
            } else {
                // Filling the available width and height and centering both ways places the
                // spinner in the middle of the dialog area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                }
            }

            // Repeats the loading check, so the Close button is shown only when the options are.
            // While a request is Loading, the dialog cannot be closed with this button.
            if (deleteSignatureDocResponse.value !is Loading<*> &&
                docsWithSignersResponse.value !is Loading<*>
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // remember keyed on onDismiss keeps one DismissAction across recompositions
                    // and creates a new one only when a different onDismiss lambda is passed in.
                    TextButton(
                        onClick = remember(onDismiss) { DismissAction(onDismiss) },
                        content = { Text("Close") }
                    )
                }
            }
        }
    }
}
