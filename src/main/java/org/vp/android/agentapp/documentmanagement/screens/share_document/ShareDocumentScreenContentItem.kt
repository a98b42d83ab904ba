/*
 * Renders one lazy-list row by looking up the document at the given index and passing it, with the
 * shared click callback and view model, to SelectDocumentItem.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.documents.Document

class ShareDocumentScreenContentItem(
    private val items: List<Document>,
    private val onDocumentClick: (Document) -> Unit,
    private val viewModel: ShareDocumentScreenViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, item: Int) {
        SelectDocumentItem(
            item = items[item],
            onDocumentClick = onDocumentClick,
            viewModel = viewModel
        )
    }
}
