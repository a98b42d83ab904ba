/*
 * Same step as ExpandFileAction: passes the item's file name to the view model to expand its card.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal class ExpandFileItemAction(val viewModel: AddDocumentFromInboxViewModel, val item: FileDoc): () -> Unit {
    override fun invoke() {
        viewModel.onItemExpanded(item.file.name)
    }
}
