/*
 * Draws the envelope screen's header panel from observed state and navigation callbacks. The
 * fetched envelope response supplies the title and is handed to the assign callback, while the
 * update request's state switches the Inventory button between a label and a spinner and disables
 * it during loading. Reading each State's value inside composition makes the panel recompose when
 * that state changes.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

//
//-------------------------------------------------------
// Envelope App Panel
//-------------------------------------------------------
//
@Composable
internal fun EnvelopeScreenBody(
    responseState: State<Async<FetchEnvelopeResponse>>,
    coroutineScope: CoroutineScope,
    viewModel: DSEnvelopeScreenViewModel,
    envelopeIdState: State<String?>,
    folderState: State<Folder?>,
    onUpdateEnvelopeFail: (message: String) -> Unit,
    navigateToInventoryScreen: () -> Unit,
    updateEnvelopeResponseState: State<Async<OkResponse>>,
    navigateToAssignScreen: (response: FetchEnvelopeResponse) -> Unit
) {
    // The accent background and 5 dp bottom padding cover both the title and the button row below
    // it.
    Column (
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
                .background(colorResource(R.color.colorAccent))
                .padding(bottom = 5.dp)
    ) {
        // Falls back to an empty name while the envelope is not loaded
        val envelopeName = responseState.value.invoke()?.DSE_DS_ENVELOPENAME ?: ""
        // For example, an envelope named Lease gives the title "DocuSign : Lease", and before
        // loading the title is "DocuSign : " with a trailing space.
        DSEnvelopeScreenTopBar("DocuSign : $envelopeName")
        // SpaceBetween across the full width pushes the Inventory group to the start edge and the
        // Assign group to the end edge.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Returns to the folder's envelope inventory, where the envelope is submitted.
                TextButton(
                    onClick = navigateToInventoryScreen,
                    enabled = updateEnvelopeResponseState.value !is Loading
                ) {
                    // The label follows the update request's progress.
                    if (updateEnvelopeResponseState.value is Loading) {
                        // The spinner takes its colour from the onPrimary resource, while the
                        // label below uses the theme's onPrimary colour.
                        CircularProgressIndicator(color = colorResource(R.color.onPrimary))
                    } else {
                        // Shown for every update state other than Loading, including the states
                        // before a request and after success or failure.
                        Text(text = "Inventory", color = MaterialTheme.colors.onPrimary)
                    }
                }
            }
            // This group has no enabled flag, so Assign stays clickable while an envelope update
            // is loading.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Opens the assign screen for the loaded envelope
                TextButton(
                    onClick = remember(navigateToAssignScreen, responseState){
                        {
                            // The value is read at click time, so the remembered lambda always
                            // sees the latest response, and it is rebuilt only when the callback
                            // or state holder changes; with no envelope data, ?.let skips
                            // navigation.
                            responseState.value()?.let(navigateToAssignScreen)
                        }
                    }
                ) {
                    AssignButtonContent(this)
                }
            }
        }
    }
}
