/*
 * Shows a document's signature tabs in a list and lets the user delete one, reading all screen
 * data from DSAssignScreenViewModel state through Mavericks collectAsState. DSViewSignatorsScreen
 * shows at most one dialog above the list, and a success/error dialog takes precedence over the
 * delete dialog. Tapping a tab stores it in the view model, which makes DeleteSignatureDialog
 * appear on the next recomposition. When a delete finishes, an empty message reloads the signators
 * and a non-empty one raises the success/error dialog. Passing null back to the view model closes
 * either dialog.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DSViewSignatorsScreen(
    viewModel: DSAssignScreenViewModel,
    onCancelClick: () -> Unit,
    dsdSummaryDoc: DSDSummeryDoc
) {
    // Holds a Pair whose first value is the text shown in SuccessDialog; null means no dialog.
    val state = viewModel.collectAsState(DSAssignScreenState::showSuccessErrorDialog)
    val folderState = viewModel.collectAsState(DSAssignScreenState::folder)
    val envelopeState = viewModel.collectAsState(DSAssignScreenState::envelope)
    val deleteTabState = viewModel.collectAsState(DSAssignScreenState::showDeleteTabDialog)
    val scope = rememberCoroutineScope()

    // Because of the else-if, the delete dialog is not composed while a success/error message is
    // pending.
    if (state.value != null) {
        state.value?.let {
            SuccessDialog("", it.first) {
                viewModel.showHideSuccessErrorDialog(null)
            }
        }
    } else if (deleteTabState.value != null) {
        deleteTabState.value?.let { item ->
            DeleteSignatureDialog(
                {
                    viewModel.showHideDeleteTabDialog(null)
                },
                viewModel,
                item,
                dsdSummaryDoc,
                onDeleteTabComplete = { message ->
                    if (message.isEmpty()) {
                        // The reload runs in a scope tied to this composition, so it is cancelled
                        // if the screen leaves composition. It receives the current folder and
                        // envelope states to target the same envelope.
                        scope.launch {
                            loadSignatorsInBackground(
                                viewModel,
                                dsdSummaryDoc,
                                folderState,
                                envelopeState
                            )
                        }
                    } else {
                        // A message from the server is shown over the delete dialog.
                        viewModel.showHideSuccessErrorDialog(Pair(message, false))
                    }

                }
            )
        }
    }
    // The list is composed whatever dialog state holds, so it stays visible under any dialog. Each
    // tapped tab is forwarded into view model state rather than opening a dialog directly.
    ViewSignatorsScreen(viewModel, onCancelClick) {
        viewModel.showHideDeleteTabDialog(it)
    }
}

/**
 * Wraps the screen in the app theme and a Scaffold. ViewSignatorsTopBarContent and
 * ViewSignatorsScreenBody return composable lambdas, which are invoked at once; the body receives
 * the Scaffold's padding.
 */
@Composable
fun ViewSignatorsScreen(
    viewModel: DSAssignScreenViewModel,
    onCancelClick: () -> Unit,
    showDeleteTabDialog: (DSTSummery) -> Unit
) {
    val scope = rememberCoroutineScope()
    val docsWithSignatorsResponse =
        viewModel.collectAsState(DSAssignScreenState::docsWithSignatorsResponse)
    MyApplicationTheme {
        Scaffold(
            topBar = {
                ViewSignatorsTopBarContent(onCancelClick)()
            }, content = { padding ->
                ViewSignatorsScreenBody(
                    docsWithSignatorsResponse = docsWithSignatorsResponse,
                    viewModel = viewModel,
                    showDeleteTabDialog = showDeleteTabDialog
                )(padding)
            }
        )
    }
}

/**
 * Top bar in the accent colour with a centred title. Its Cancel action only calls onCancelClick.
 */
@Composable
fun DSViewSignatorsTopBar(
    toolbarTitle: String,
    onCancelClick: () -> Unit
) {
    TopAppBar(
        modifier = Modifier,
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp,
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = toolbarTitle,
                    style = MaterialTheme.typography.body1

                )
            }
        },
        actions = {
            TextButton(onClick = { onCancelClick.invoke() }) {
                Text(text = "Cancel", color = MaterialTheme.colors.onPrimary)
            }
        }
    )
}

/**
 * Builds the signature-tab list straight from the docsWithSignatorsResponse state.
 */
@Composable
fun ViewSignatorsScreenContent(
    viewModel: DSAssignScreenViewModel,
    onSignatureClick: (DSTSummery) -> Unit
) {
    val docsWithSignatorsResponse =
        viewModel.collectAsState(DSAssignScreenState::docsWithSignatorsResponse)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // value() gives null until response data is present, and DST_SUMMARY may also be null.
        // Both cases fall back to an empty list, so no rows are drawn.
        val list = docsWithSignatorsResponse.value()?.DST_SUMMARY ?: ArrayList()
        // Items are keyed by index only. SignatorItemContent returns a row lambda that is called
        // with this item scope and the index.
        items(list.size) { index ->
            SignatorItemContent(list, onSignatureClick)(this, index)
        }
    }
}

/**
 * Collects the delete response, folder and envelope, then hands them with a coroutine scope to
 * SignatureFieldOptions, which renders the dialog's content.
 */
@ExperimentalMaterialApi
@Composable
fun DeleteSignatureDialog(
    onDismiss: () -> Unit,
    assignScreenViewModel: DSAssignScreenViewModel,
    item: DSTSummery,
    summery: DSDSummeryDoc,
    onDeleteTabComplete: (String) -> Unit,
) {
    val deleteTabResponse =
        assignScreenViewModel.collectAsState(DSAssignScreenState::deleteTabResponse)
    val folder = assignScreenViewModel.collectAsState(DSAssignScreenState::folder)
    val envelope = assignScreenViewModel.collectAsState(DSAssignScreenState::envelope)
    val scope = rememberCoroutineScope()
    // A tap outside or a back press calls onDismiss, which in DSViewSignatorsScreen clears the
    // delete-tab state.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,

            ) {
            // onDismiss is also passed on here, so the content can close the dialog too.
            SignatureFieldOptions(
                deleteTabResponse,
                scope,
                assignScreenViewModel,
                item,
                summery,
                folder,
                envelope,
                onDeleteTabComplete,
                onDismiss,
            )
        }
    }
}
