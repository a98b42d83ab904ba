/*
 * Turns a content-type function on folders into one on list indexes by looking up items[index]. An
 * index outside the list throws.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import org.vp.android.agentapp.dataModule.model.response.folders.Folder

class DocumentFoldersScreenContentType(
    private val contentType: (Folder) -> Any,
    private val items: List<Folder>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
