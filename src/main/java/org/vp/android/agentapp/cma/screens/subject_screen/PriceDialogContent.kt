/*
 * Builds the body of a price-entry dialog for one CELLS entry: a title, a single-line text field
 * and a row of two buttons. The field shows priceState's text and sends each edit to
 * PriceValueChange, together with onPriceInput, the cell and the state. One button calls onDismiss
 * directly; the other runs PriceSubmitAction with onPriceInput, the cell and onDismiss. The caller
 * owns priceState; this class only reads it and passes it on.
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

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

/**
 * All inputs arrive as constructor fields, and an instance is invoked as a composable lambda.
 */
internal class PriceDialogContent(
    private val cell: CELLS,
    private val keyboardOptions: KeyboardOptions,
    private val priceState: MutableState<TextFieldValue>,
    private val onPriceInput: (CELLS, String) -> Unit,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {

            // weight(1f, fill = false) caps this column at its share of the outer column's height
            // without forcing it to fill that share, which leaves room for the button row below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {

                // A null TITLE shows as an empty title instead of failing.
                Text(
                    text = cell.TITLE ?: "",
                    style = MaterialTheme.typography.h6
                )

                // The field is controlled by priceState's text, so typing shows up only if the
                // change handler writes back to that state.
                TextField(
                    value = priceState.value.text,
                    onValueChange = PriceValueChange(
                        onPriceInput,
                        cell,
                        priceState,
                    ),
                    modifier = Modifier
                        .padding(8.dp),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 15.sp
                    ),
                    placeholder = {
                        PricePlaceholder(cell = cell)
                    },
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp)
                )
            }
            // Both buttons use weight(1f, fill = false), so each gets at most half the row width.
            // Because fillMaxWidth comes after padding, each button then fills its own half.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Closes without submitting: onDismiss runs directly and priceState is left
                // unchanged.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(8.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    content = `ComposableSingletons$SubjectScreenDialogsKt`.`lambda-3`
                )

                Button(
                    onClick = PriceSubmitAction(onPriceInput, cell, onDismiss),
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(8.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    content = `ComposableSingletons$SubjectScreenDialogsKt`.`lambda-4`
                )
            }
        }
    }
}
