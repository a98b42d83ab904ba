/*
 * Clears the document search. The view model's search text is emptied synchronously first. Only
 * then does a coroutine on the given scope rerun searchDocumentsByText with empty text. That
 * search runs over the full document list, read from the State when the coroutine runs.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.PackageDocumentsResponse

internal class PackageDocumentsResetSearch(
    private val viewModel: PackageDocumentsScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val listDocumentsDelegate: State<Async<PackageDocumentsResponse>>,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSearchText("")
        coroutineScope.launch {
            viewModel.searchDocumentsByText("", listDocumentsDelegate.value)
        }
    }
}
