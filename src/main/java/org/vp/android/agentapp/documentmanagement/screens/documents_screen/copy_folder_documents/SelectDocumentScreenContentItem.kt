/*
 * Renders one row of a lazy list of SourceDocument: for a given index it passes that document, the
 * click callback and the view model to SelectDocumentItem.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument

private class SelectDocumentScreenContentItem(
    private val items: List<SourceDocument>,
    private val onDocumentClick: (id: SourceDocument) -> Unit,
    private val viewModel: SelectDocumentScreenViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The lazy item scope is not used, and an index outside items throws
        // IndexOutOfBoundsException.
        SelectDocumentItem(
            items[index],
            onDocumentClick,
            viewModel
        )
    }

}
