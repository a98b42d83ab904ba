/*
 * Draws the body of a package dialog: a title, two clickable list items and a right-aligned Cancel
 * button. The class holds the title and three callbacks, and its composable invoke operator lays
 * them out. Tapping an item or the button only runs the matching callback, so acting on the
 * package and closing the dialog are left to the caller.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * The opt-in is required because Material's ListItem, used for both options, is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class PackageClickDialogContent(
    private val title: String,
    private val onWorkWithPackageClick: () -> Unit,
    private val onDeletePackageClick: () -> Unit,
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1
            )

            // weight(1f, fill = false) lets this scrollable list shrink to the space left after
            // the title and button row, so Cancel stays visible on small screens; fill = false
            // keeps the list no taller than its items.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(
                        weight = 1f,
                        fill = false
                    )
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ListItem(
                    modifier = Modifier.clickable(onClick = onWorkWithPackageClick),
                    text = { Text(text = "Работать с пакетом") },
                )

                MyAppDivider()

                // Red text marks the destructive option; the click only calls
                // onDeletePackageClick.
                ListItem(
                    modifier = Modifier.clickable(onClick = onDeletePackageClick),
                    text = { Text(text = "Очистить и удалить пакет", color = Color.Red) },
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                TextButton(
                    onClick = onDismiss,
                    content = { Text(text = "Cancel") },
                )
            }
        }
    }
}
