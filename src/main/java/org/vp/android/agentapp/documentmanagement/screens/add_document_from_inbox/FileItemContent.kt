/*
 * Composable wrapper that draws FileItem for one file, passing the view model and an expand action
 * bound to that file.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.runtime.Composable

internal class FileItemContent(val item: FileDoc, val viewModel: AddDocumentFromInboxViewModel) {
    @Composable
    operator fun invoke() {
        FileItem(
            item,
            viewModel,
            ExpandFileItemAction(viewModel, item),
        )
    }
}
