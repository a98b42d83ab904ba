/*
 * Collapses this item's card by passing its file name to the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal class CollapseFileAction(
    val viewModel: AddDocumentFromInboxViewModel,
    val item: FileDoc): () -> Unit {
    override fun invoke() {
        viewModel.onItemCollapsed(item.file.name)
    }
}
