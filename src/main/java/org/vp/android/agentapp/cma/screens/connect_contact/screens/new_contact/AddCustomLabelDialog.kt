/*
 * Shows a dialog where the user types a custom label, keeping the typed text in the view model's
 * customLabel state instead of local state. The text field reads that state and writes each edit
 * back through the view model. OK hands the current text to the caller, while Cancel, a back press
 * or a tap outside all end in onDismiss.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun AddCustomLabelDialog(
    onDismiss: () -> Unit,
    viewModel: CMAContactDetailScreenViewModel,
    onOkClick: (String) -> Unit
) {
    // Recomposes whenever customLabel changes in the view model state, so the field always shows
    // the stored value.
    val text by viewModel.collectAsState(CMAContactDetailScreenState::customLabel)

    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            Column(
                modifier = Modifier.padding(10.sdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "Label",
                    textAlign = TextAlign.Center, style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(10.sdp))
                Text(
                    "Add Custom Label",
                    textAlign = TextAlign.Center, style = MaterialTheme.typography.body1
                )
                Spacer(modifier = Modifier.height(10.sdp))
                // Each keystroke only reaches the screen after updateCustomLabel stores it and
                // customLabel flows back through text; if the view model does not store it, the
                // field stays unchanged.
                TextField(value = text, onValueChange = {
                    viewModel.updateCustomLabel(it)
                })
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Passes the label as stored, even when empty; this dialog does not close
                    // itself, so the caller must stop showing it.
                    TextButton(onClick = {
                        onOkClick(text)
                    }) { Text("OK") }
                    // Nothing clears customLabel here, so cancelled text stays in the view model
                    // state.
                    TextButton(onClick = {
                        onDismiss()
                    }) { Text("Cancel") }
                }
            }
        }
    }
}
