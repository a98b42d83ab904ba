/*
 * Draws the confirmation dialog for deleting a package: a title, a scrollable body, and a row with
 * Cancel and Delete buttons. Cancel only calls onDismiss. Delete sends the selected package to the
 * view model. The deletePackage state passed in then drives the button row: it shows a spinner
 * while the request is Loading and calls onDeletePackageComplete after a Success.
 */
package org.vp.android.agentapp.documentmanagement.screens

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
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

@Composable
internal fun PackageDeleteAlertDialogContent(
    title: String,
    body: String,
    onDismiss: () -> Unit,
    onDeletePackageComplete: () -> Unit,
    deletePackage: State<Async<OkResponse>>,
    packagesScreenViewModel: PackagesScreenViewModel,
    selectedPackage: State<UserPackage>,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = title, style = MaterialTheme.typography.subtitle1)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = body, style = MaterialTheme.typography.body2)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = onDismiss,
                content = { Text(text = "Cancel") }
            )
            // While the request is Loading, a spinner takes the place of the Delete button, so a
            // second delete cannot start until the first one leaves Loading.
            if (deletePackage.value is Loading)
                CircularProgressIndicator()
            else {
                // Completion is reported while the delete button is shown again
                val deleteResult = deletePackage.value
                // This runs as an effect keyed on the result, so it fires once per result and only
                // when the delete succeeded.
                LaunchedEffect(deleteResult) {
                    // A Failure or Uninitialized result does not report completion, and the Delete
                    // button stays available for another try.
                    if (deleteResult is Success)
                        onDeletePackageComplete()
                }
                TextButton(
                    onClick = { packagesScreenViewModel.deletePackage(selectedPackage.value) },
                    content = { Text(text = "Delete") }
                )
            }
        }
    }
}
