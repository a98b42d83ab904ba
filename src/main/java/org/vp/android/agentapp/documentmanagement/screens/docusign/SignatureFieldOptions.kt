/*
 * Renders the choices for one signature tab and hands clicks back to the caller. It reads
 * deleteTabResponse on each recomposition and, while that request is Loading, swaps the whole
 * option area for a spinner, so Delete and Cancel cannot be tapped mid-request. The Delete click
 * handler comes from deleteTabLauncher, which receives the scope, view model, tab item, document
 * summary, folder and envelope states and the completion callback unchanged. Dismissal is left
 * entirely to onDismiss.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * Body of the delete-signature dialog: shows a progress indicator while the tab is being
 * deleted, otherwise the delete option and a dismiss button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SignatureFieldOptions(
   deleteTabResponse: State<Async<OkResponse>>,
   coroutineScope: CoroutineScope, assignScreenViewModel: DSAssignScreenViewModel,
   item: DSTSummery,
   summery: DSDSummeryDoc, folder: State<Folder?>,
   envelope: State<FetchEnvelopeResponse?>,
   onDeleteTabComplete: (String) -> Unit, onDismiss: () -> Unit
) {
   Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      Text(
         "Signature Field Options",
         style = MaterialTheme.typography.subtitle1
      )
      // Reading .value here subscribes this composable to the State, so a switch into or out of
      // Loading recomposes it; Uninitialized, Success and Fail all fall through to the options.
      if (deleteTabResponse.value is Loading) {
         CircularProgressIndicator(color = colorResource(R.color.colorAccent))
      } else {
         // weight(1f, fill = false) lets this scrollable list shrink to the space left in the
         // dialog without stretching, which keeps the Cancel row below it on screen.
         Column(
            modifier = Modifier
               .fillMaxWidth()
               .verticalScroll(rememberScrollState())
               .weight(1.0F, false)
               .padding(vertical = 16.dp)
         ) {
            // deleteTabLauncher is called during composition, and the lambda it returns becomes
            // the click handler; every argument is passed through as given.
            ListItem(
               modifier = Modifier.clickable(
                  onClick = deleteTabLauncher(coroutineScope, assignScreenViewModel, item, summery, folder, envelope, onDeleteTabComplete)
               ),
               text = { Text("Delete") }
            )
         }
         Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
         ) {
            // Cancel only invokes onDismiss, and it is absent while the delete is Loading.
            TextButton(onClick = onDismiss) {
               Text("Cancel")
            }
         }
      }
   }
}
