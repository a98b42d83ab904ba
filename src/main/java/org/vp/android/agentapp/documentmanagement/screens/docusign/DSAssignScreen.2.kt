package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.airbnb.mvrx.compose.collectAsState
import java.io.File
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

// Collects the view model state, shows the dialog that matches the current state,
// and lays out the screen inside the app theme.
@Composable
fun AssignScreen(
    onManageClick: () -> Unit,
    onHomeClick: () -> Unit,
    viewModel: DSAssignScreenViewModel,
    showSelectedDocumentOptionsDialog: (DSDSummeryDoc?) -> Unit,
    navigateToViewDocScreen: (String, File) -> Unit,
    onAddNoteClick: (DSRSUMMARY) -> Unit,
    onFindContactClick: (DSRSUMMARY) -> Unit,
    navigateToBack: () -> Unit,
    navigateToViewSignatureFragment: (DSDSummeryDoc) -> Unit
) {
    // Each selector collects one field of the state, so each value changes only when that field
    // does.
    val showSelectedDocsDialog by viewModel.collectAsState(DSAssignScreenState::showSelectedDocsDialog)
    val showSuccessErrorDialog by viewModel.collectAsState(DSAssignScreenState::showSuccessErrorDialog)
    val showSubmitDocSignSuccessDialog by viewModel.collectAsState(DSAssignScreenState::showSubmitDocSignSuccessDialog)

    val scope = rememberCoroutineScope()
    // Kept as a State object rather than unwrapped with by, so the response is read inside Content
    // instead of here.
    val response = viewModel.collectAsState(DSAssignScreenState::response)
    val folder by viewModel.collectAsState(DSAssignScreenState::folder)
    val envelope by viewModel.collectAsState(DSAssignScreenState::envelope)
    val showDocuSignSubmitDialog by viewModel.collectAsState(DSAssignScreenState::showDocuSignSubmitDialog)
    val docsWithSignersResponse by viewModel.collectAsState(DSAssignScreenState::docsWithSignersResponse)

    // Only one dialog is composed per pass, and the order of this chain sets priority: document
    // options, then success/error, then submit success, then the submit form. Setting a flag back
    // to null or false hides its dialog.
    if (showSelectedDocsDialog != null) {
        showSelectedDocsDialog?.let { doc ->
            SelectedDocumentOptionsDialog(
                onDismiss = { viewModel.showHideSelectedDocsDialog(null) },
                doc,
                viewModel = viewModel,
                onViewClick = {
                    viewModel.showHideSelectedDocsDialog(null)
                    navigateToViewSignatureFragment(it)
                },
                onSuccessErrorDialog = { msg, isSuccess ->
                    viewModel.showHideSuccessErrorDialog(Pair(msg, isSuccess))
                }
            )
        }
    } else if (showSuccessErrorDialog != null) {
        // Only the message is shown here; the success flag in the pair's second value is not read.
        showSuccessErrorDialog?.let { pair ->
            SuccessDialog(
                title = "",
                description = pair.first,
                onConfirmBtnClick = { viewModel.showHideSuccessErrorDialog(null) }
            )
        }
    } else if (showSubmitDocSignSuccessDialog != null) {
        // The flag is cleared before navigating back, so the dialog does not reappear if this
        // screen is composed again.
        showSubmitDocSignSuccessDialog?.let { message ->
            SuccessDialog(
                title = "",
                description = message,
                onConfirmBtnClick = {
                    viewModel.showHideSubmitDocSignSuccessDialog(null)
                    navigateToBack()
                }
            )
        }
    } else if (showDocuSignSubmitDialog) {
        // The success and error callbacks set flags checked earlier in this chain, so while that
        // message is up it is shown in place of this form.
        SubmitToDocuSignDialog(
            onDismiss = { viewModel.showHideSubmitDocSignSubmitDialog(false) },
            viewModel,
            onSuccess = { viewModel.showHideSubmitDocSignSuccessDialog(it) },
            onError = { viewModel.showHideSuccessErrorDialog(Pair(it, false)) },
        )
    }

    MyApplicationTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = "Assign Documents",
                    onBackClick = onManageClick,
                    onRefreshClick = {
                        viewModel.loadDocsWithSignatureStatus()
                    }
                )
            },
            bottomBar = {
                BottomNavigationBar(
                    buttonClick = onHomeClick
                )
            },
            content = {
                Content(
                    it = it,
                    response = response,
                    selectedDocumentOptionsDialog = showSelectedDocumentOptionsDialog,
                    viewModel = viewModel,
                    navigateToViewDocScreen = navigateToViewDocScreen,
                    onAddNoteClick = onAddNoteClick,
                    onFindContactClick = onFindContactClick,
                    docsWithSignersResponse = docsWithSignersResponse,
                )
            },
        )
    }
}
