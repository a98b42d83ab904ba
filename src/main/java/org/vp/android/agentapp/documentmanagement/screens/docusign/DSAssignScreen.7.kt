package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp

/**
 * Emits two siblings into the caller's layout, the field and then a spacer, so the gap only stacks
 * below the field inside a vertical container.
 */
@Composable
fun DSTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    hint: String,
    fontSize: TextUnit = getTextSdp(8),
    onDone: () -> Unit
) {
    // Initial text is taken once; later changes come only from user input
    var textFieldValue by remember { mutableStateOf(TextFieldValue(text)) }
    // The caller is notified before local state updates, and the displayed value comes from local
    // state, so the caller cannot rewrite or reject input. Only the string is passed on, so cursor
    // position lives inside the field.
    TextField(
        value = textFieldValue.text,
        onValueChange = {
            onValueChange(it)
            textFieldValue = TextFieldValue(it)
        },
        modifier = modifier,
        keyboardActions = KeyboardActions(onDone = {
            onDone()
        }),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Password, imeAction = ImeAction.Done,
        ),
        textStyle = TextStyle(            fontSize = fontSize
        ),
        colors = TextFieldDefaults.textFieldColors(
            textColor       = Color.Black,            backgroundColor = Color(0xFFEFEFEF),            cursorColor = Color.Black,            focusedIndicatorColor   = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,            disabledIndicatorColor  = Color.Transparent,
            leadingIconColor        = Color.Black,
            trailingIconColor       = Color.Black,

            ),
        placeholder = { Text(hint, style = TextStyle(    color         = Color.Gray, fontSize      = getTextSdp(8))) },

        )
    // Every use of this field carries a fixed 5 sdp gap below it.
    Spacer(modifier = Modifier.height(getSdp(5)))
}
