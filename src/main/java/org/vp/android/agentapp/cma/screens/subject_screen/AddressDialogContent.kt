/*
 * Renders the body of an address-editing dialog for one CELLS entry: a title, three single-line
 * text fields and a row of two buttons. Each field writes the typed text into its caller-owned
 * MutableState and then passes the same string, with the cell, to its matching callback. The
 * caller therefore both holds the text and hears about every keystroke. "Update" only dismisses,
 * because edits have already been sent as they were typed; "Clear All" asks the caller to clear
 * the cell's address and then dismisses.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

@Composable
internal fun AddressDialogContent(
    cell: CELLS,
    ad1State: MutableState<TextFieldValue>,
    onAD1Input: (CELLS, String) -> Unit,
    ad2State: MutableState<TextFieldValue>,
    onAD2Input: (CELLS, String) -> Unit,
    ad3State: MutableState<TextFieldValue>,
    onAD3Input: (CELLS, String) -> Unit,
    onDismiss: () -> Unit,
    onClearAddressAll: (CELLS) -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        // The weight with fill set to false lets this column shrink to the height left over, so
        // the button row below stays visible when space is short. It does not force the column to
        // take up extra space.
        Column(Modifier
            .fillMaxWidth()
            .weight(1f, false)
            .padding(vertical = 16.dp)) {
            // A null TITLE shows as an empty heading rather than failing.
            Text(text = cell.TITLE ?: "", style = MaterialTheme.typography.h6)
            // The state keeps only the text, wrapped in a new TextFieldValue. The field reads it
            // back through the String overload, so cursor position is not taken from the state.
            TextField(
                value = ad1State.value.text,
                modifier = Modifier.padding(8.dp),
                onValueChange = {
                    ad1State.value = TextFieldValue(it)
                    onAD1Input(cell, it)
                },
                singleLine = true,
                textStyle = TextStyle(Color.Black, fontSize = 15.sp),
                placeholder = { Text("AD1") },
                shape = RoundedCornerShape(8.dp),
            )
            // Same write-then-notify pattern as the first field, routed to the second state and
            // onAD2Input.
            TextField(
                value = ad2State.value.text,
                modifier = Modifier.padding(8.dp),
                onValueChange = {
                    ad2State.value = TextFieldValue(it)
                    onAD2Input(cell, it)
                },
                singleLine = true,
                textStyle = TextStyle(Color.Black, fontSize = 15.sp),
                placeholder = { Text("AD2") },
                shape = RoundedCornerShape(8.dp),
            )
            // Same pattern for the third state and onAD3Input.
            TextField(
                value = ad3State.value.text,
                modifier = Modifier.padding(8.dp),
                onValueChange = {
                    ad3State.value = TextFieldValue(it)
                    onAD3Input(cell, it)
                },
                singleLine = true,
                textStyle = TextStyle(Color.Black, fontSize = 15.sp),
                placeholder = { Text("AD3") },
                shape = RoundedCornerShape(8.dp),
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons carry weight 1 without fill, so they split the row width between them.
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .weight(1f, false)
                    .padding(8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Update")
            }
            // The clear callback runs before onDismiss, so the caller clears the address while the
            // dialog is still open.
            Button(
                onClick = { onClearAddressAll(cell); onDismiss() },
                modifier = Modifier
                    .weight(1f, false)
                    .padding(8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Clear All")
            }
        }
    }
}
