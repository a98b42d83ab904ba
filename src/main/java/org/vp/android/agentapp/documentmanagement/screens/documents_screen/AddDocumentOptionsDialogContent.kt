/*
 * Builds the body of an "Add Document" dialog in Compose: a title, five tappable options separated
 * by dividers, and a right-aligned Cancel button. The class keeps no state, only six callbacks
 * supplied at construction. Calling the instance inside a composition draws the layout, and each
 * tap is forwarded to its matching callback, so the caller decides what every option does,
 * including whether the dialog closes.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * Constructor callbacks appear in the same order as the options drawn below, with onDismiss last
 * for the Cancel button.
 */
class AddDocumentOptionsDialogContent(private val onAddDocumentsClick: () -> Unit, private val onAddDocumentFromInboxClick: () -> Unit, private val onApplyCoversheetToFolderClick: () -> Unit, private val onWorkWithCoverSheetClick: () -> Unit, private val onCopyDocumentsFromFolderClick: () -> Unit, private val onDismiss: () -> Unit) {


    /**
     * As an operator, invoke lets callers render the content with plain call syntax on an
     * instance, e.g. content().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "Add Document", style = MaterialTheme.typography.subtitle1)
            // weight(1f, fill = false) measures this column after the title and the button row, so
            // it can shrink to the leftover height and keep Cancel on screen, yet never stretches
            // past its own content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false).padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                // clickable sits on the ListItem's modifier, so the whole item is the tap target,
                // not just its text.
                ListItem(modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(onClick = onAddDocumentsClick),
                    text = {
                        Text(text = "Add documents from device")
                    }
                )
                MyAppDivider()
                ListItem(modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(onClick = onAddDocumentFromInboxClick),
                    text = {
                        Text(text = "Add documents from Inbox")
                    }
                )
                MyAppDivider()
                ListItem(modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(onClick = onApplyCoversheetToFolderClick),
                    text = {
                        Text(text = "Save coversheet to this folder")
                    }
                )
                MyAppDivider()
                ListItem(modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(onClick = onWorkWithCoverSheetClick),
                    text = {
                        Text(text = "Work on an existing coversheet")
                    }
                )
                MyAppDivider()
                ListItem(modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(onClick = onCopyDocumentsFromFolderClick),
                    text = {
                        Text(text = "Copy documents from other folder")
                    }
                )
                // A divider also follows the last option, separating the list from the button row.
                MyAppDivider()
            }

            // Arrangement.End pushes the single Cancel button to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                TextButton(onClick = onDismiss) {
                    Text("Cancel")
                }
            }
        }



    }
}
