/*
 * Wraps a document deletion as a plain no-argument function for a click handler; each call starts
 * a coroutine on the IO dispatcher that runs the suspend deletion step.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class DeleteDocumentLaunchLambda(
    private val scope: CoroutineScope,
    private val viewModel: DocumentsScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val selectedDocument: State<Document?>,
    private val onOkClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        scope.launch(MyDispatchers.IO) {
            // The State holders, not their values, are passed on, so the folder and document are
            // read when the coroutine runs, not at click time.
            DeleteDocumentSuspendLambda(
                viewModel,
                selectedFolder,
                selectedDocument,
                onOkClick
            ).run()
        }
    }
}
