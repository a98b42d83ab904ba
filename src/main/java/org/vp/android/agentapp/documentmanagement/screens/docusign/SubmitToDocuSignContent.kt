/*
 * Builds the body of a dialog that asks the user to confirm a submit, with a bold title, a
 * scrollable warning message and a right-aligned row of buttons. "No" calls onDismiss. "Yes" runs
 * a SubmitInventoryAction built from the scope, the view model, the envelope id, the folder and
 * the two message callbacks. The only state read here is the submit response, and it decides
 * whether the row shows a spinner or the buttons.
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
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * The inventory screen's submit dialog body (the assign screen has its own,
 * SubmitToDocuSignDialogContent). Used as a composable function value. Reading submitToDocuSignResponse.value in invoke ties this
 * content to that State, so each change recomposes the button row.
 */
internal class SubmitToDocuSignContent(
    private val onDismiss: () -> Unit,
    private val dirty: Int,
    private val submitToDocuSignResponse: State<Async<OkResponse>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DSInventoryScreenViewModel,
    private val envelopeId: String,
    private val folder: State<Folder?>,
    private val onError: (message: String) -> Unit,
    private val onSuccess: (message: String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The body's weight(1f, fill = false) works with verticalScroll so a long message shrinks
        // and scrolls inside a height-limited dialog instead of pushing the buttons off screen,
        // while a short message takes only its own height.
        Column(modifier = Modifier.padding(16.dp)) {
            // Title
            Text(
                text = "Submit To DocuSign",
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold
            )

            // Body
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f, fill = false)
                    .padding(horizontal = 0.dp, vertical = 16.dp),
            ) {
                Text(
                    text = "This will submit the envelope to DocuSign. After submission all" +
                        " further changes must take place in DocuSign. Continue?",
                    style = MaterialTheme.typography.body2
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Only Loading hides the buttons. Uninitialized, Success and Fail all show No and
                // Yes, so after a failed submit the user can retry or dismiss.
                if (submitToDocuSignResponse.value is Loading) {
                    // While a request is running neither button exists, so this row cannot start a
                    // second submit or dismiss the dialog.
                    CircularProgressIndicator(color = colorResource(id = R.color.colorAccent))
                } else {
                    TextButton(
                        onClick = onDismiss,
                        content = { Text(text = "No") }
                    )
                    // The folder State is passed whole rather than as folder.value, so this
                    // composable never reads the folder and is not recomposed when it changes. A
                    // new action is created on every recomposition.
                    TextButton(
                        onClick = SubmitInventoryAction(
                            coroutineScope,
                            viewModel,
                            envelopeId,
                            folder,
                            onError,
                            onSuccess
                        ),
                        content = { Text(text = "Yes") }
                    )
                }
            }
        }
    }
}
