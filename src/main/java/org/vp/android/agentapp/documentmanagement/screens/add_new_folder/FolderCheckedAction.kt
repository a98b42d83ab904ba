/*
 * Toggles folder selection on a row tap, passing this folder's code or an empty string to
 * onItemChecked.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.runtime.State

import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class FolderCheckedAction(
    private val folder: Folder,
    private val onItemChecked: (String) -> Unit,
    private val cdFolderState: State<String>,
) : () -> Unit {
    override fun invoke() {
        // Selects this folder when none is chosen yet, otherwise clears the selection.
        val assignedFolder =
            if (cdFolderState.value.isEmpty()) {
                // A null code gives empty, so nothing becomes selected; e.g. state "" with code F1
                // passes F1, while any non-empty state passes "".
                folder.DMFC_CD_FOLDER.orEmpty()
            } else {
                ""
            }
        onItemChecked(assignedFolder)
    }
}
