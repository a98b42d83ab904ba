/*
 * Builds the callbacks the DocuSign assign screen hands to its list items and dialogs, and the
 * dialog shown for a selected document. Each handler factory captures the view model, a coroutine
 * scope or Compose `State` holders and returns a lambda. Because the lambdas read `State.value`
 * only when they run, they see the current folder, envelope and signer data rather than the values
 * present when they were built. Selecting a document sends a create request and passes each result
 * to `fetchDocsOnMain`; signer field edits go to the view model keyed by role.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.docusign.DSCreateSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Marks the document as selected first, then does the create request on the IO dispatcher so the
 * caller's thread does not wait on the network flow.
 */
internal fun documentSelectedHandler(
    viewModel: DSAssignScreenViewModel,
    coroutineScope: CoroutineScope,
    folderState: State<Folder?>,
    envelopeState: State<FetchEnvelopeResponse?>,
    onRefreshDocuments: () -> Unit
): (Document) -> Unit = { document ->
    viewModel.updateSelectedDocument(document)
    coroutineScope.launch(MyDispatchers.IO) {
        // Missing document, folder or envelope codes are sent as empty strings rather than
        // stopping the request.
        val docRequest = DSCreateSignatureDocRequest(
            document.DMFD_CD_DM_DOC ?: "",
            folderState.value?.DMFC_CD_FOLDER ?: "",
            envelopeState.value?.DSE_CD_ENVELOPE ?: "",
        )
        // With `collectLatest`, a new emission cancels any still-suspended `fetchDocsOnMain` call
        // for the previous one, so only the newest result finishes its refresh.
        viewModel.createSignatureDoc(docRequest)
            .collectLatest {
                fetchDocsOnMain(
                    it,
                    viewModel,
                    folderState,
                    envelopeState,
                    onRefreshDocuments
                )
            }
    }
}

/**
 * Passes the tapped summary straight through, so the caller decides how the options dialog is
 * shown.
 */
internal fun documentOptionsHandler(
    showSelectedDocumentOptionsDialog: (DSDSummeryDoc) -> Unit
): (DSDSummeryDoc) -> Unit = { docSummary: DSDSummeryDoc ->
    showSelectedDocumentOptionsDialog(docSummary)
}

/**
 * Identity function that returns the summary unchanged, typed as `Any`.
 */
private val returnSummaryItem: (summary: DSRSUMMARY) -> Any =
    { it }

/**
 * Name edits run on the IO dispatcher, unlike the email and order handlers, which call the view
 * model on the invoking thread.
 */
internal fun nameUpdateHandler(
    coroutineScope: CoroutineScope,
    viewModel: DSAssignScreenViewModel,
    item: DSRSUMMARY,
    docsWithSignersResponse: State<Async<DocumentsWithSignersResponse>>
): (String) -> Unit = { name: String ->
    coroutineScope.launch(MyDispatchers.IO) {
        // The signer is identified by `DSR_DS_ROLE`, with an empty role when it is null; the
        // current signer response is read at call time.
        viewModel.updateName(
            name,
            item.DSR_DS_ROLE ?: "",
            docsWithSignersResponse.value
        )
    }
}

/**
 * Calls the view model directly on whatever thread invokes the lambda.
 */
internal fun emailUpdateHandler(
    viewModel: DSAssignScreenViewModel,
    item: DSRSUMMARY,
    docsWithSignersResponse: State<Async<DocumentsWithSignersResponse>>
): (String) -> Unit = { email: String ->
    viewModel.updateEmail(
        email,
        item.DSR_DS_ROLE ?: "",
        docsWithSignersResponse.value
    )
}

/**
 * The order arrives as the raw text typed by the user.
 */
internal fun orderUpdateHandler(
    viewModel: DSAssignScreenViewModel,
    item: DSRSUMMARY,
    docsWithSignersResponse: State<Async<DocumentsWithSignersResponse>>
): (String) -> Unit = { order: String ->
    viewModel.updateOrder(order, item.DSR_DS_ROLE ?: "", docsWithSignersResponse.value)
}

// Reports the update result once the collected request has finished, successfully or not
internal fun coversheetLoadResultHandler(
    response: Async<OkResponse>,
    onLoadFromCoversheetComplete: (String, Boolean) -> Unit
): suspend (Async<DocumentsWithSignersResponse>) -> Unit = { resultById ->
    when (resultById) {
        is Success, is Fail -> {
            val statusMessage = (response as Success<OkResponse>).invoke().message
            // For example, a message of "Invalid email" is reported as ("Invalid email", false),
            // while a null or empty message reports the fixed success text with true.
            if (!statusMessage.isNullOrEmpty()) {
                onLoadFromCoversheetComplete(statusMessage, false)
            } else {
                onLoadFromCoversheetComplete(
                    "Signature Member successfully updated",
                    true
                )
            }
        }

        else -> {}
    }
}

/**
 * Hosts the document options inside a Material surface within a dialog; dismissing the dialog
 * calls `onDismiss`.
 */
@Composable
@ExperimentalMaterialApi
fun SelectedDocumentOptionsDialog(
    onDismiss: () -> Unit,
    document: DSDSummeryDoc,
    viewModel: DSAssignScreenViewModel,
    onViewSignators: (DSDSummeryDoc) -> Unit,
    onRemoveFromPackageComplete: (String, Boolean) -> Unit
) {
    // This scope is tied to the dialog's composition, so its coroutines are cancelled when the
    // dialog leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Each `collectAsState` selects one property of `DSAssignScreenState`, so a change to that
    // property recomposes the dialog.
    val foldersState = viewModel.collectAsState(DSAssignScreenState::folder)
    val envelopeState = viewModel.collectAsState(DSAssignScreenState::envelope)
    val deleteEnvelopeState = viewModel.collectAsState(DSAssignScreenState::deleteSignatureDocResponse)
    val docsWithSignersState = viewModel.collectAsState(DSAssignScreenState::docsWithSignatorsResponse)

    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            // `SelectedDocumentOptionsDialogContent` returns a function, which the trailing `()`
            // invokes straight away to draw the content.
            SelectedDocumentOptionsDialogContent(
                deleteEnvelopeState,
                docsWithSignersState,
                onViewSignators,
                document,
                coroutineScope,
                viewModel,
                foldersState,
                envelopeState,
                onRemoveFromPackageComplete,
                onDismiss
            )()
        }
    }
}
