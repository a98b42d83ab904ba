/*
 * Draws the body of a confirmation dialog that asks the user before an envelope is submitted to
 * DocuSign. The class keeps the dialog's callbacks and Compose State holders from construction,
 * and invoke() renders a title, a scrollable message and a row of buttons. Only
 * submitToDocuSignResponse is read during composition, so the row switches between buttons and a
 * spinner as that state changes. Pressing Ok passes the folder, envelope and
 * documents-with-signers State holders (not their current values) to a SubmitToDocuSignAction,
 * along with the scope, view model and callbacks, and runs it at once.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * onError and onSuccess may be null, and the Ok handler replaces a null one with an empty lambda
 * before passing it on.
 */
internal class SubmitToDocuSignDialogContent(
    private val onDismiss: () -> Unit,
    private val submitToDocuSignResponse: State<Async<OkResponse>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DSAssignScreenViewModel,
    private val folder: State<Folder?>,
    private val envelope: State<FetchEnvelopeResponse?>,
    private val docsWithSignersResponse: State<Async<DocumentsWithSignersResponse>>,
    private val onError: ((message: String) -> Unit)?,
    private val onSuccess: ((message: String) -> Unit)?
) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Submit To DocuSign",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false)
                    .padding(vertical = 16.dp)
            ) {
                Text(
                    text = "This will submit the envelope to DocuSign. After submission " +
                        "all further changes must take place in DocuSign. Continue?",
                    style = MaterialTheme.typography.body2
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // While the submission is running the buttons are replaced by a spinner
                if (submitToDocuSignResponse.value is Loading) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                } else {
                    TextButton(
                        onClick = onDismiss,
                        content = { Text(text = "Cancel") }
                    )
                    // Each click builds a new action object and invokes it straight away; because
                    // it receives the State holders, it reads their values at click time rather
                    // than at composition.
                    TextButton(
                        onClick = {
                            SubmitToDocuSignAction(
                                coroutineScope = coroutineScope,
                                viewModel = viewModel,
                                folderDelegate = folder,
                                envelopeDelegate = envelope,
                                docsWithSignersResponseDelegate = docsWithSignersResponse,
                                onError = onError ?: {},
                                onSuccess = onSuccess ?: {}
                            )()
                        },
                        content = { Text(text = "Ok") }
                    )
                }
            }
        }
    }
}
