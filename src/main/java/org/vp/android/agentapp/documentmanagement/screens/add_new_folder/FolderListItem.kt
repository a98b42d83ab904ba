package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * One row of the "copy existing folder" list: the row of ListOfFoldersItemContent, whose taps go
 * through FolderCheckedAction, so a tap selects the folder when none is selected and clears the
 * selection otherwise. selectedItem is the code of the folder chosen for copying.
 */
@Composable
fun LazyItemScope.FolderListItem(
    listFolders: List<Folder>,
    index: Int,
    onItemChecked: (String) -> Unit,
    selectedItem: String
) {
    val cdFolderState = rememberUpdatedState(selectedItem)
    ListOfFoldersItemContent(listFolders, { folder ->
        FolderCheckedAction(folder, onItemChecked, cdFolderState)()
    }, cdFolderState)(this, index)
}
