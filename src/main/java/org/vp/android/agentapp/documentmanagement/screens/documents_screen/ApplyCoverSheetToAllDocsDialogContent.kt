/*
 * Shows a confirmation dialog with a title, a scrollable prompt and a right-aligned row of actions
 * driven by the state of the apply-cover-sheet response. While that response is Loading, the row
 * shows only a spinner. On Success it shows nothing and reports the result through onSuccess. In
 * every other state it shows a dismiss button and an apply button. The apply button's handler is
 * built from the coroutine scope, view model, selected folder and onFailure callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

// Content of the "apply cover sheet to all documents" dialog.
@Composable
internal fun ApplyCoverSheetToAllDocsDialogContent(onSuccess: (message: String) -> Unit, onDismiss: () -> Unit, applyCoversheetToAllDocsResponse: State<Async<OkResponse>>, coroutineScope: CoroutineScope, viewModel: DocumentsScreenViewModel, selectedFolder: State<Folder?>, onFailure: (message: String?) -> Unit) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Text("Apply Folder Cover Sheet", style = MaterialTheme.typography.subtitle1, fontWeight = FontWeight.Bold)
            // weight(1f, fill = false) lets this middle column take no more height than its
            // content needs, yet shrink and scroll when space is short, so the title and button
            // row stay visible.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f, fill = false)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text("Apply cover sheet to all documents?", style = MaterialTheme.typography.body2)
            }

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // Uninitialized and Fail states both fall to the else branch, so the buttons
                // reappear after a failed attempt and the user can retry.
                if (applyCoversheetToAllDocsResponse.value is Loading) {
                    CircularProgressIndicator()
                } else if (applyCoversheetToAllDocsResponse.value is Success) {
                    // Keying LaunchedEffect on the response value runs onSuccess once per distinct
                    // Success instead of on every recomposition. A null response or message
                    // becomes "".
                    LaunchedEffect(applyCoversheetToAllDocsResponse.value) { onSuccess(applyCoversheetToAllDocsResponse.value.invoke()?.message ?: "") }
                } else {
                    TextButton(onClick = onDismiss) {
                        dismissButtonLabel()
                    }
                    TextButton(
                        onClick = ApplyCoverSheetClickHandler(
                            coroutineScope, viewModel, selectedFolder, onFailure
                        )
                    ) {
                        applyButtonLabel()
                    }
                }
            }

        }
}
