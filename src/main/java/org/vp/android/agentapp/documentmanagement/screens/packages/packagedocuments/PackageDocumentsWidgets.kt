/*
 * Holds Compose pieces of the package documents screen: a full-width progress bar in the accent
 * colour, and the document options dialog body. The dialog body combines the shared delete label,
 * the folder screen's divider and the shared Cancel label. It only reports clicks through its two
 * callbacks and leaves closing and deleting to the caller.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/** Indeterminate bar shown across the top while the package's documents load. */
@Composable
fun MyHorizontalProgressBar() {
    LinearProgressIndicator(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.colorAccent)
    )
}

/**
 * Body of the options dialog of a tapped document: "Delete Document" asks for confirmation,
 * Cancel closes the dialog.
 */
@ExperimentalMaterialApi
@Composable
fun DocumentOptionsContent(onDeleteDocumentClick: () -> Unit, onDismiss: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = "Document Options", style = MaterialTheme.typography.subtitle1)
        // The whole list row is clickable, not only its text.
        ListItem(
            modifier = Modifier.clickable(onClick = onDeleteDocumentClick),
            text = deleteDocumentOptionText
        )
        MyAppDivider()
        // Arrangement.End puts Cancel at the right edge of the dialog.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss, content = documentOptionsCancelLabel)
        }
    }
}
