// Stand-in for compose-material-dialogs core (com.vanpra.composematerialdialogs). Only 0.5.1 is
// served, which has none of the state-based API this app calls. Written from this app's calls only.
package com.vanpra.composematerialdialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** Whether a dialog is showing. */
class MaterialDialogState(initialValue: Boolean = false) {
    var showing by mutableStateOf(initialValue)

    fun show() {
        showing = true
    }

    fun hide() {
        showing = false
    }

    companion object {
        val Saver: Saver<MaterialDialogState, Boolean> = Saver(
            save = { it.showing },
            restore = { MaterialDialogState(it) }
        )
    }
}

@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState =
    rememberSaveable(saver = MaterialDialogState.Saver) { MaterialDialogState(initialValue) }

/** The receiver of a dialog's content. */
class MaterialDialogScope(val dialogState: MaterialDialogState)

/** The receiver of a dialog's buttons; a button hides the dialog, then runs its action. */
class MaterialDialogButtons(private val dialogState: MaterialDialogState) {
    @Composable
    fun positiveButton(text: String, textStyle: TextStyle = MaterialTheme.typography.button, onClick: () -> Unit = {}) {
        TextButton(onClick = { dialogState.hide(); onClick() }) { Text(text, style = textStyle) }
    }

    @Composable
    fun negativeButton(text: String, textStyle: TextStyle = MaterialTheme.typography.button, onClick: () -> Unit = {}) {
        TextButton(onClick = { dialogState.hide(); onClick() }) { Text(text, style = textStyle) }
    }
}

/** Shows a dialog with the content and a row of buttons while dialogState is showing. */
@Composable
fun MaterialDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    buttons: @Composable MaterialDialogButtons.() -> Unit = {},
    content: @Composable MaterialDialogScope.() -> Unit,
) {
    if (!dialogState.showing) return
    Dialog(onDismissRequest = { dialogState.hide() }) {
        Surface(shape = RoundedCornerShape(4.dp)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                MaterialDialogScope(dialogState).content()
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    MaterialDialogButtons(dialogState).buttons()
                }
            }
        }
    }
}

/** The dialog's title line. */
@Composable
fun MaterialDialogScope.title(text: String) {
    Text(text, style = MaterialTheme.typography.h6, modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp))
}

/** A list of rows; a tap hides the dialog and reports the row's index and text. */
@Composable
fun MaterialDialogScope.listItems(
    list: List<String>,
    closeOnClick: Boolean = true,
    onClick: (index: Int, item: String) -> Unit = { _, _ -> },
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        list.forEachIndexed { index, item ->
            Text(
                item,
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        if (closeOnClick) dialogState.hide()
                        onClick(index, item)
                    }
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            )
        }
    }
}
