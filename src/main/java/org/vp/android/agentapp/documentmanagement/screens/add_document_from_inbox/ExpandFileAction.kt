/*
 * Expands this item's card by passing its file name to the view model's expand handler.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal class ExpandFileAction(
    val viewModel: AddDocumentFromInboxViewModel,
    val item: FileDoc): () -> Unit {
    override fun invoke() {
        viewModel.onItemExpanded(item.file.name)
    }
}
