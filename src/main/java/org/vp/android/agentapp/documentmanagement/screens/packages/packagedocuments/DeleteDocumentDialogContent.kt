/*
 * Renders the body of a delete-confirmation dialog for a package document: a bold title, a
 * scrollable message and a row of actions. The caller builds the class with its callbacks and
 * state holders, then calls it as a composable. On each recomposition the action row reads
 * deleteDocumentResponse; while it is Loading, a progress spinner replaces the No and Yes buttons,
 * so neither can be pressed during the request. Otherwise No calls onDismiss, and Yes runs a
 * DeleteDocumentClickAction built from the scope, view model, selected package, selected document
 * and onOkClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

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
import org.vp.android.agentapp.dataModule.model.response.documents.PackageDocument
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

internal class DeleteDocumentDialogContent(
    private val onDismiss: () -> Unit,
    private val deleteDocumentResponse: State<Async<OkResponse>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: PackageDocumentsScreenViewModel,
    private val selectedPackage: State<UserPackage?>,
    private val selectedDocument: State<PackageDocument?>,
    private val onOkClick: () -> Unit
) {
    /**
     * Reading deleteDocumentResponse.value during composition subscribes this call to that State,
     * so the action row recomposes whenever the request status changes.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Confirm Delete",
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold
            )
            // weight(1f) gives the message whatever height remains between the title and the
            // buttons, and verticalScroll keeps long text reachable without pushing the buttons
            // out of the dialog.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Are you sure you want to remove this document from this folder?",
                    style = MaterialTheme.typography.body2
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // While the delete request runs, show progress instead of the buttons
                when (deleteDocumentResponse.value) {
                    is Loading -> {
                        // The spinner is the only child of the row here, so Arrangement.End places
                        // it at the trailing edge where the buttons would be.
                        CircularProgressIndicator()
                    }

                    else -> {
                        // Every non-Loading status, including Uninitialized, Success and Fail,
                        // shows both buttons, so after a failed request the user can press Yes
                        // again.
                        TextButton(
                            onClick = onDismiss
                        ) {
                            Text(text = "No")
                        }
                        // A new action object is created on each recomposition of this branch; it
                        // receives the State holders themselves rather than their current values.
                        TextButton(
                            onClick = DeleteDocumentClickAction(
                                coroutineScope,
                                viewModel,
                                selectedPackage,
                                selectedDocument,
                                onOkClick
                            )
                        ) {
                            Text(text = "Yes")
                        }
                    }
                }
            }
        }
    }
}
