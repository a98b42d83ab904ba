package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc

@Composable
@ExperimentalMaterialApi
fun SelectedDocumentOptionsDialog(
    onDismiss: () -> Unit,
    document: DSDSummeryDoc,
    viewModel: DSAssignScreenViewModel,
    onViewSignators: (DSDSummeryDoc) -> Unit,
    onRemoveFromPackageComplete: (String, Boolean) -> Unit
) {
    // Scope is tied to this composition, so coroutines launched through it are cancelled once the
    // dialog leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Each collectAsState selects one state property, so the dialog recomposes only when one of
    // these four values changes.
    val foldersState by viewModel.collectAsState(DSAssignScreenState::folder)
    val envelopeState by viewModel.collectAsState(DSAssignScreenState::envelope)
    val deleteEnvelopeState by viewModel.collectAsState(DSAssignScreenState::deleteSignatureDocResponse)
    val docsWithSignersState by viewModel.collectAsState(DSAssignScreenState::docsWithSignersResponse)

    // The same onDismiss serves back press, outside tap and the content's own close actions.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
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
            )
        }
    }
}
