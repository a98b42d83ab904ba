/*
 * Fetches the selected document's file through the view model in a background coroutine. Each
 * emitted result goes to editDocumentResult on the main thread. In the same call it also checks
 * the current fetchDocumentResponse state and opens the editor at once when a file is already
 * loaded. The two paths are independent, because launch returns before the fetch completes.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class LaunchDocumentFetch(
    private val coroutineScope: CoroutineScope,
    private val onEditDocumentClick: (Document, File) -> Unit,
    private val viewModel: DocumentsScreenViewModel,
    private val selectedDocument: State<Document?>,
    private val fetchDocumentResponse: State<Async<File>>
) : () -> Unit {
    override fun invoke() {
        // The request runs on the IO dispatcher, and a null selection is sent as a null
        // document code.
        coroutineScope.launch(MyDispatchers.IO) {
            val document = selectedDocument.value
            viewModel.fetchDocument(
                FetchDocumentPackageRequest(
                    DMFD_CD_DM_DOC = document?.DMFD_CD_DM_DOC,
                    null
                )
            ).collectLatest {
                // The editor is opened from the main thread once the file has arrived.
                withContext(MyDispatchers.main) {
                    editDocumentResult(it, onEditDocumentClick, selectedDocument)
                }
            }
        }
        // These reads run before the launched fetch finishes, so they see any earlier result.
        // Async's invoke yields the file only for Success, and a null document or file skips the
        // callback.
        val document = selectedDocument.value
        val file = fetchDocumentResponse.value
        if (file is Success && (document != null) && (file() != null)) {
            onEditDocumentClick(document, file()!!)
        }
    }
}
