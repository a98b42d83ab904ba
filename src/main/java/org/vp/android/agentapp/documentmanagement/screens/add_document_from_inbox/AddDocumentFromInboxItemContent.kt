/*
 * Builds one row of the inbox list for the item at a given index. A Box stacks its children in
 * order, so the row of delete and rename actions lies beneath the draggable card and shows only
 * when the card is moved aside. The card's revealed flag comes from the shared list of revealed
 * ids. Its expand, collapse and click handlers are small action objects built from the view model
 * and the item.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Row content of the inbox list: action buttons behind a swipeable file card.
class AddDocumentFromInboxItemContent(
    private val items: List<FileDoc>,
    private val viewModel: AddDocumentFromInboxViewModel,
    private val onDeleteClick: (FileDoc) -> Unit,
    private val onRenameClick: (FileDoc) -> Unit,
    private val revealedCardIdsState: State<List<String>>,
    private val onFileClick: (FileDoc) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items; an index past the end throws.
        val item = items[index]
        // Reading the state value here makes this row recompose whenever the revealed list
        // changes.
        val revealedCardIds = revealedCardIdsState.value
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            ActionsRow(
                DeleteFileAction(
                    viewModel,
                    item,
                    onDeleteClick,
                ),
                RenameFileAction(
                    viewModel,
                    item,
                    onRenameClick,
                ),
            )

            // A card is revealed when its file name is in the revealed list.
            DraggableCardSimple(
                revealedCardIds.contains(item.file.name),
                400f,
                ExpandFileAction(viewModel, item),
                CollapseFileAction(viewModel, item),
                {
                    // FileItemContent is built and then invoked at once to emit the card body.
                    FileItemContent(
                        item,
                        viewModel
                    )()
                },
                FileItemClickAction(
                    item,
                    viewModel,
                    onFileClick,
                    revealedCardIdsState
                ),
            )
        }
    }
}
