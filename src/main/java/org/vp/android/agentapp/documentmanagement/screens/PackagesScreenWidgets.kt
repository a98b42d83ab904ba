package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R

// The small texts, buttons and field the package dialogs are built from.

@Composable
fun MyAppText(text: String) {
    Text(text = text, style = MaterialTheme.typography.body2)
}

@Composable
fun MyAppBoldText(text: String) {
    Text(text = text, style = MaterialTheme.typography.subtitle1, fontWeight = FontWeight.Bold)
}

@Composable
fun MyAppButtonWithoutIcon(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = text, color = colorResource(id = R.color.colorAccent))
    }
}

/**
 * Single-line field of a dialog; the caller keeps the text and feeds each change back as value.
 */
@Composable
fun MyAppTextFieldForDialog(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType)
    )
}

/**
 * A request's outcome line: the default message after a failure; a null message shows nothing.
 */
@Composable
fun ErrorContent(message: String? = "Something went wrong. Please try again.", padding: Int = 16) {
    Text(
        text = message ?: "",
        modifier = Modifier.padding(padding.dp),
        style = MaterialTheme.typography.body2
    )
}
