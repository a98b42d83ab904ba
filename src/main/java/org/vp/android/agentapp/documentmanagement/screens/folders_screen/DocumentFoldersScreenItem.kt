/*
 * Draws one folder row for a list index. It reads items[index] and passes the shared click
 * callback to DocumentFolderItem, so the row reports its own Folder. The index must lie within
 * items, or the lookup throws.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

class DocumentFoldersScreenItem(
    private val items: List<Folder>,
    private val onFolderClick: (Folder) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        DocumentFolderItem(
            folder = items[index],
            onFolderClick = onFolderClick
        )
    }
}
