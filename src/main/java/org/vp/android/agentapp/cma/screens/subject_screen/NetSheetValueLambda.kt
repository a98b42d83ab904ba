/*
 * Builds a Compose panel where the user types a value for one NetSheetCELL and then sends it or an
 * empty string. The typed text lives in the caller-owned priceState, which the TextField rewrites
 * on each keystroke. Either button passes a string for the cell to onPriceInput and only then
 * calls onDismiss, so the caller gets the value before the panel is closed.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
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

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL

/**
 * Keeps no state of its own; the text is read from and written to priceState, which the caller
 * holds and can reset.
 */
class NetSheetValueLambda(private val cell: NetSheetCELL, private val priceState: MutableState<TextFieldValue>, private val keyboardOptions: KeyboardOptions, private val onPriceInput:(NetSheetCELL, String)-> Unit, private val onDismiss: () -> Unit ){

    @Composable
    fun Content(){
        Column (modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A weight with fill false lets this block shrink after the unweighted button row is
            // measured, so the buttons keep their space when height is tight.
            Column (modifier = Modifier
                .fillMaxWidth()
                .weight(1F, false)
                .padding(vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A null TITLE shows as empty text.
                Text(text = cell.TITLE ?: "", style = MaterialTheme.typography.h6)
                TextField(
                    modifier =  Modifier.padding(8.dp) ,
                    value = priceState.value.text,
                    onValueChange = onPriceTextChange@{
                        // copy(it) replaces only the text and keeps the earlier selection and
                        // composition of the TextFieldValue.
                        priceState.value = priceState.value.copy(it)
                    },
                    placeholder = { NetSheetPlaceholder(cell = cell) },
                    shape = RoundedCornerShape(8.dp),
                    keyboardOptions = keyboardOptions,
                    textStyle = TextStyle(color = Color.Black, fontSize = 15.sp),
                    singleLine = true
                )
            }
            Row(modifier = Modifier
                .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Both buttons use weight 1 with fillMaxWidth, so each takes half the row. This
                // one sends the typed text unchecked, which may be empty or non-numeric.
                Button(modifier = Modifier
                    .weight(1F, false)
                    .padding(8.dp)
                    .fillMaxWidth(), onClick = {
                    onPriceInput(cell, priceState.value.text)
                    onDismiss()
                }, shape = RoundedCornerShape(8.dp)) {
                    FirstButtonLabel()
                }
                // Sends an empty string whatever was typed and leaves priceState itself unchanged.
                Button(modifier = Modifier
                    .weight(1F, false)
                    .padding(8.dp)
                    .fillMaxWidth(), onClick = {
                    onPriceInput(cell, "")
                    onDismiss()
                }, shape = RoundedCornerShape(8.dp)) {
                    SecondButtonLabel()
                }
            }
        }
    }

}
