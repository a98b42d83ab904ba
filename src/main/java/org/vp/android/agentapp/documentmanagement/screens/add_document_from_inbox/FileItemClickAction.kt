package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.runtime.State

internal class FileItemClickAction(
    val item: FileDoc,
    val viewModel: AddDocumentFromInboxViewModel,
    val onFileClick: (FileDoc) -> Unit,
    val revealedCardIdsListDelegate: State<List<String>>
) : () -> Unit {
    /**
     * The revealed list is read at tap time, so a card revealed after composition still collapses.
     */
    override fun invoke() {
        // If the card is revealed, tapping it collapses it; otherwise it selects the file
        if (revealedCardIdsListDelegate.value.contains(item.file.name)) {
            viewModel.onItemCollapsed(item.file.name)
        } else {
            onFileClick(item)
        }
    }
}
