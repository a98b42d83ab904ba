/*
 * Rename callable: collapses the item's card by file name first, then hands the item to the rename
 * handler.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal class RenameFileAction(
    val viewModel: AddDocumentFromInboxViewModel,
    val item: FileDoc,
    val onRenameClick: (FileDoc) -> Unit,
): () -> Unit {
    override fun invoke() {
        viewModel.onItemCollapsed(item.file.name)
        onRenameClick(item)
    }
}
