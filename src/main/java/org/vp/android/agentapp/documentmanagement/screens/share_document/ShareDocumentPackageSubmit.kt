/*
 * A submit action that starts the package fetch in a coroutine on the MyDispatchers.IO dispatcher.
 * It holds the scope, the view model and both state holders. Each call launches a new coroutine,
 * so repeated invocations start repeated fetches.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

private class ShareDocumentPackageSubmit(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ShareDocumentScreenViewModel,
    private val listSelectedDocuments: State<List<Document>>,
    private val packageNameText: State<String>
) : Function0<Unit> {
    override fun invoke() {
        // The job belongs to coroutineScope, so cancelling that scope also cancels a fetch still
        // running. The two state values are read only when the coroutine runs.
        coroutineScope.launch(MyDispatchers.IO) {
            fetchDocumentPackage(viewModel, listSelectedDocuments, packageNameText)
        }
    }
}
