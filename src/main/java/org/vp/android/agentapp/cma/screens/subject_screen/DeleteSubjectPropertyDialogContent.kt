/*
 * Renders the confirmation body for deleting a subject property: a title, a scrollable message and
 * an action row driven by the delete request's Async state. The caller supplies that state. The
 * Delete button starts the request through deleteSubjectPropertyLaunchAction, and the row redraws
 * to match each new state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.response.OkResponse

@Composable
fun DeleteSubjectPropertyDialogContent(
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
    deleteSubjectListingResponse: Async<OkResponse>,
    coroutineScope: CoroutineScope,
    viewModel: CMASubjectScreenViewModel,
    cdCMA: String
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            fontWeight = FontWeight.Bold,
            text = "Delete Subject Property?",
            style = MaterialTheme.typography.subtitle1
        )

        // The weight with fill = false lets the message take only the height it needs, never more
        // than what is left, and the vertical scroll handles longer text, so the button row stays
        // on screen.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(vertical = 16.dp)
        ) {
            Text("Are you sure you want to delete this subject Property?", style = MaterialTheme.typography.body2)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {

            // Loading replaces the buttons with a spinner, which blocks repeat taps while the
            // request runs. Every other state, such as Uninitialized or Fail, shows Cancel and
            // Delete, so a failed delete can be tried again.
            when(deleteSubjectListingResponse){
                is Loading -> {
                    CircularProgressIndicator()
                }
                is Success -> {
                    // Runs in an effect keyed on the response, so recompositions while the
                    // response stays Success do not call onSuccess again.
                    LaunchedEffect(deleteSubjectListingResponse) {
                        onSuccess()
                    }
                }
                else -> {
                    TextButton(
                        onClick = onDismiss,
                        content = { Text("Cancel") }
                    )
                    // Each click wraps cdCMA in a new mutable state and passes it, with the scope,
                    // view model and onSuccess, to deleteSubjectPropertyLaunchAction.
                    TextButton(
                        onClick = { deleteSubjectPropertyLaunchAction(coroutineScope, viewModel, mutableStateOf(cdCMA), onSuccess) },
                        content = { Text("Delete") }
                    )
                }
            }

        }
    }
}
