/*
 * Renders one selectable folder row for a lazy list: the folder name, an optional second line, and
 * a check mark when the row's code matches the selected code in the shared State. The caller owns
 * the selection, and the row only reads that State and reports clicks through onItemChecked. Each
 * call draws the row at the given index, followed by a divider.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * Calling an instance like a composable function, with a lazy item scope and an index, draws the
 * row for items at that index.
 */
internal class ListOfFoldersItemContent(
    private val items: List<Folder>,
    private val onItemChecked: (Folder) -> Unit,
    private val cdFolderState: State<String>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must be within items, otherwise an IndexOutOfBoundsException is thrown.
        val currentItem = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onItemChecked(currentItem)
                    // Clicking the already selected folder clears the selection
                    if (cdFolderState.value == currentItem.DMFC_CD_FOLDER)
                        // A Folder with empty code and name is the value that stands for no
                        // selection.
                        onItemChecked(
                            Folder(
                                DMFC_CD_FOLDER = "",
                                DMFC_NM_FOLDER = ""
                            )
                        )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = currentItem.DMFC_NM_FOLDER ?: "",
                    style = MaterialTheme.typography.body1,
                )
                // A null description counts as length 0, so only a non-empty value adds the second
                // line.
                if ((currentItem.DMFC_DS_ARGS1?.length ?: 0) > 0){
                    Text(
                        text = currentItem.DMFC_DS_ARGS1 ?: "",
                        style = MaterialTheme.typography.body2,
                    )
                }
            }

            // The non-empty check means an empty selected code marks no row, even one whose
            // DMFC_CD_FOLDER is also "".
            if (cdFolderState.value.isNotEmpty() && cdFolderState.value == currentItem.DMFC_CD_FOLDER) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(35.dp)
                        .padding(5.dp)
                )
            }
        }
        // The divider follows every row, including the last one.
        MyAppDivider()
    }
}
