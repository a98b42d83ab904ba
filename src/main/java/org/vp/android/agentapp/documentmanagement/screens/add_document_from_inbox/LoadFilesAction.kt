/*
 * Starts a file load in the given coroutine scope by calling loadFiles with false, where
 * RefreshFilesAction passes true. invoke returns without waiting for the load.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LoadFilesAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddDocumentFromInboxViewModel,
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            viewModel.loadFiles(false)
        }
    }
}
