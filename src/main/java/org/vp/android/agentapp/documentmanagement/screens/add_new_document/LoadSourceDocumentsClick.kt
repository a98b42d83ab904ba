/*
 * Click handler that takes no arguments and launches a coroutine in the given scope, which asks
 * the view model to load source documents. Each click starts a separate coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest

internal class LoadSourceDocumentsClick(
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddNewDocumentScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        coroutineScope
                .launch {
                    // The request is built only from its default constructor arguments.
                    viewModel.loadSourceDocuments(GetSourceDocumentRequest())
                }
    }
}
