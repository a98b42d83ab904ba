/*
 * Item-content adapter for a lazy list that renders the source document row for the index the list
 * supplies, with the shared click callback and view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument

internal class SourceDocumentItemContent(
    private val items: List<SourceDocument>,
    private val onDocumentClick: (SourceDocument) -> Unit,
    private val viewModel: AddNewDocumentScreenViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        SourceDocumentItem(items[index], onDocumentClick, viewModel)
    }
}
