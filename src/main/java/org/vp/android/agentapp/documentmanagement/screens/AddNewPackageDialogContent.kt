/*
 * Shows a modal dialog for adding a package by name, with a title, a scrollable body, a text field
 * and CANCEL and ADD buttons. The typed text is not kept locally: it is read from the view model
 * state and each edit is written back through setAddNewPackageDialogText. ADD passes that text to
 * addNewPackage. The dialog then follows the addNewPackage state: a spinner replaces ADD while it
 * is Loading, and Success triggers onConfirmClicked.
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
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

@Composable
fun AddNewPackageDialog(
    packagesScreenViewModel: PackagesScreenViewModel,
    onDismiss: () -> Unit,
    title: String,
    body: String,
    textFieldLabel: String,
    onConfirmClicked: () -> Unit,
)
{
    val coroutineScope = rememberCoroutineScope()
    // Each collectAsState call reads one property of the view model state, and the dialog
    // recomposes when that property changes.
    val addPackageState by packagesScreenViewModel.collectAsState(PackagesScreenState::addNewPackage)
    val addNewPackageDialogText by packagesScreenViewModel.collectAsState(PackagesScreenState::addNewPackageDialogText)

    Dialog(onDismissRequest = onDismiss) {
        Surface {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.subtitle1)
                // weight(1f, false) lets this body shrink and scroll inside a short window, so the
                // button row stays visible, but it takes no extra space when the content is short.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .weight(1f, false)
                        .padding(vertical = 16.dp)
                ) {
                    Text(text = body, style = MaterialTheme.typography.body2)
                    // The field shows only what the state holds, so text that
                    // setAddNewPackageDialogText changes or rejects appears as the state has it.
                    OutlinedTextField(
                        modifier = Modifier.padding(top = 8.dp),
                        value = addNewPackageDialogText,
                        onValueChange = {
                            packagesScreenViewModel.setAddNewPackageDialogText(it)
                        },
                        label = { Text(text = textFieldLabel) }
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // CANCEL stays available in every state, including while the add is Loading.
                    TextButton(
                        onClick = onDismiss,
                        content = { Text(text = "CANCEL") }
                    )
                    // Swapping ADD for a spinner during Loading means no second add can start
                    // while one is in flight; Uninitialized, Fail and Success all show ADD.
                    when (addPackageState) {
                        is Loading -> {
                            CircularProgressIndicator()
                        }
                        else -> {
                            // The package has been added, so the dialog is confirmed
                            LaunchedEffect(addPackageState) {
                                // The effect restarts on every state change and acts only on
                                // Success, so Fail just shows ADD again;
                                // Uninitialized→Loading→Success calls onConfirmClicked once.
                                if (addPackageState is Success) {
                                    onConfirmClicked()
                                }
                            }
                            TextButton(
                                onClick = {
                                    coroutineScope.launch {
                                        // The coroutine runs in the scope remembered above, so it
                                        // is cancelled if the dialog leaves composition.
                                        packagesScreenViewModel.addNewPackage(addNewPackageDialogText)
                                    }
                                },
                                content = { Text(text = "ADD") }
                            )
                        }
                    }
                }
            }
        }
    }
}
