/*
 * Turns a key function on folders into one on list indexes through items[index], so each key comes
 * from the folder, not from its position.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import org.vp.android.agentapp.dataModule.model.response.folders.Folder

class DocumentFoldersScreenItemKey(
    private val key: (Folder) -> Any,
    private val items: List<Folder>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
