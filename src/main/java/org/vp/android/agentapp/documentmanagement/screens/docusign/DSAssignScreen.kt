package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.Composable
import java.io.File
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY

// Entry point of the assign screen: passes the callbacks on to AssignScreen and
// lets a picked document toggle the selected-docs dialog in the view model.
@Composable
fun DSAssignScreen(
    onManageClick: () -> Unit,
    onHomeClick: () -> Unit,
    viewModel: DSAssignScreenViewModel,
    navigateToViewDocScreen: (String?, File?) -> Unit,
    onAddNoteClick: (DSRSUMMARY) -> Unit,
    onFindContactClick: (DSRSUMMARY) -> Unit,
    navigateToBack: () -> Unit,
    navigateToViewSignatureFragment: (DSDSummeryDoc?) -> Unit,
) {
    // Every callback is forwarded unchanged except onBottomSheetItemClick, which stays inside this
    // screen and hands the clicked item to viewModel.showHideSelectedDocsDialog. Callers get no
    // bottom-sheet picks, and the dialog's shown state lives only in the view model.
    AssignScreen(
        onManageClick = onManageClick,
        onHomeClick = onHomeClick,
        viewModel = viewModel,
        onBottomSheetItemClick = { it ->
            viewModel.showHideSelectedDocsDialog(it)
        },
        navigateToViewDocScreen = navigateToViewDocScreen,
        onAddNoteClick = onAddNoteClick,
        onFindContactClick = onFindContactClick,
        navigateToBack = navigateToBack,
        navigateToViewSignatureFragment = navigateToViewSignatureFragment
    )
}
