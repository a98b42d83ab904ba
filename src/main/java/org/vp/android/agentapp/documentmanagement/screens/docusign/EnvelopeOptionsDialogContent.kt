/*
 * Draws the action list shown for one DocuSign envelope summary inside a dialog, using Compose.
 * The summary, two observed async states and the click callbacks are fixed when the object is
 * built. Calling invoke() reads the submission state and shows either a centered spinner or a
 * scrolling list of actions followed by a Cancel button. The rows shown depend on the summary's
 * status field. Taps only forward the summary, its envelope code or the inventory value to the
 * callbacks, so all changes to the dialog come from the State values passed in.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DocuSignInventoryResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * The State parameters are read during composition, so callers must pass Compose State objects
 * that they keep updating. onSubmitToDocuSignClick takes only the envelope code, which may be
 * null, while the other action callbacks take the whole summary.
 */
internal class EnvelopeOptionsDialogContent(
    private val submitToDocuSignResponse: State<Async<OkResponse>>,
    private val selectedSummery: DSESUMMARY,
    private val onManageClick: (DSESUMMARY) -> Unit,
    private val onAssignSignatorsClick: (DSESUMMARY) -> Unit,
    private val onSubmitToDocuSignClick: (String?) -> Unit,
    private val onLaunchDocuSignClick: (DSESUMMARY, DocuSignInventoryResponse) -> Unit,
    private val inventoryResponse: State<Async<DocuSignInventoryResponse>>,
    private val onDismiss: () -> Unit

) {
    /**
     * As an operator, invoke lets an instance be called like a composable function, for example
     * EnvelopeOptionsDialogContent(...)() inside a dialog's content lambda.
     */
    @Composable
    operator fun invoke() {

        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "Envelope Options", style = MaterialTheme.typography.subtitle1)

            // submitToDocuSignResponse is a State<Async<OkResponse>> keeps track of DocuSign submission state
            // if docu sign submission state is Loading then show a progress indicator
            val poState by submitToDocuSignResponse
            // Only Loading switches to the spinner. Every other Async state, including a failed
            // submission, shows the action list again.
            if (poState is Loading) {
                // show a progress indicator while waiting for the DocuSign submission response
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                }
            } else {
                // weight(1f) gives the list the height the outer Column has left, so a long list
                // scrolls and the Cancel row below it stays on screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                        .padding(vertical = 16.dp)

                ) {
                    val envelopeStatus = selectedSummery.DSE_DS_STATUS
                    // A null or empty status, or exactly "Error", gives the manage, assign and
                    // submit rows. Any other text, for example "sent", gives only the return row.
                    // The check is case-sensitive, so "error" also gives the return row.
                    if (!envelopeStatus.isNullOrEmpty() && envelopeStatus != "Error") {
                        // inventoryResponse.value() returns null while no inventory value is held,
                        // and then the tap does nothing.
                        ListItem(
                            modifier = Modifier.clickable(onClick = {
                                inventoryResponse.value()?.let { onLaunchDocuSignClick(selectedSummery, it) }
                            }),
                            text = {
                                Text(
                                    text = "Return to DocuSign",
                                    modifier = Modifier.padding(start = 16.dp),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        )
                        MyAppDivider()
                    } else {
                        // Here the status is null, empty or "Error", so the envelope can be set up
                        // or submitted again.
                        ListItem(
                            modifier = Modifier.clickable(onClick = { onManageClick(selectedSummery) }),
                            text = {
                                Text(
                                    text = "Manage Electronic Envelope",
                                    modifier = Modifier.padding(start = 16.dp),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        )
                        MyAppDivider()

                        ListItem(
                            modifier = Modifier.clickable(
                                onClick = { onAssignSignatorsClick(selectedSummery) }
                            ),
                            text = {
                                Text(
                                    text = "Assign Signer(s)",
                                    modifier = Modifier.padding(start = 16.dp),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        )

                        // The callback gets DSE_CD_ENVELOPE as it is, even if null. A null
                        // envelope name leaves the label as "Submit To DocuSign: ".
                        MyAppDivider()
                        // The row's label names the envelope it submits.
                        ListItem(
                            modifier = Modifier.clickable(
                                onClick = { onSubmitToDocuSignClick(selectedSummery.DSE_CD_ENVELOPE) }
                            ),
                            text = {
                                Text(
                                    text = "Submit To DocuSign: " + (selectedSummery.DSE_DS_ENVELOPENAME ?: ""),
                                    modifier = Modifier.padding(start = 16.dp),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        )
                        MyAppDivider()
                    }
                }
            }

            // This repeats the Loading check because the Cancel row sits outside the if/else
            // above. While a submission is loading, the Cancel button is removed.
            if (poState !is Loading) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    // Show the cancel button
                    TextButton(onClick = { onDismiss() }) {
                        // Cancel only calls onDismiss. It does not stop a submission that is
                        // already running.
                        Text(text = "Cancel")
                    }

                }

            }
        }
    }
}
