package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog

import com.airbnb.mvrx.compose.collectAsState

// Shifts a list position past the documents, the summary docs and three further items.
fun Int.getRealIndex(docsSize: Int, summerySize: Int): Int {
    // For example, position 10 with 4 docs and 2 summary docs gives 10 - 4 - 2 - 3 = 1. Positions
    // inside those leading items give negative results.
    return this - docsSize - summerySize - 3
}

@ExperimentalMaterialApi
@Composable
fun SubmitToDocuSignDialog(
    onDismiss: () -> Unit,
    viewModel: DSAssignScreenViewModel,
    onSuccess: (message: String) -> Unit,
    onError: (message: String) -> Unit
) {
    // Work launched here is cancelled once the dialog leaves composition, so it cannot outlive the
    // dialog.
    val coroutineScope = rememberCoroutineScope()
    val submitToDocuSignResponse by
        viewModel.collectAsState(prop1 = DSAssignScreenState::submitToDocuSignResponse)
    val folder by viewModel.collectAsState(prop1 = DSAssignScreenState::folder)
    val envelope by viewModel.collectAsState(prop1 = DSAssignScreenState::envelope)
    val docsWithSignersResponse by
        viewModel.collectAsState(prop1 = DSAssignScreenState::docsWithSignersResponse)

    // Back presses and taps outside the dialog both go to onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            SubmitToDocuSignDialogContent(
                onDismiss,
                submitToDocuSignResponse,
                coroutineScope,
                viewModel,
                folder,
                envelope,
                docsWithSignersResponse,
                onSuccess,
                onError
            )
        }
    }
}
