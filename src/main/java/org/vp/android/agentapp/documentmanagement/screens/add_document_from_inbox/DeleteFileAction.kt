/*
 * Delete callable: collapses the item's card by file name first, then hands the item to the delete
 * handler.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal class DeleteFileAction(
    val viewModel: AddDocumentFromInboxViewModel,
    val item: FileDoc,
    val onDeleteClick: (FileDoc) -> Unit,
): () -> Unit {
    override fun invoke() {
        viewModel.onItemCollapsed(item.file.name)
        onDeleteClick(item)
    }
}
