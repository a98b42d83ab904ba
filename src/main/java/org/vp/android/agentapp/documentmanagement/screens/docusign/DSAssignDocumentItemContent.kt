/*
 * Renders one Document row of a lazy list and serves as the item content callback, called with a
 * list index. The item at that index is cast to Document and drawn as a DocumentItem. Its spinner
 * and enabled flags come from the shared selected-document and response states. Clicks go through
 * documentSelectedHandler, which gets the view model, coroutine scope, folder and envelope states,
 * and the refresh callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.mvrx.Loading
import kotlinx.coroutines.CoroutineScope
import java.io.File
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

class DSAssignDocumentItemContent(
    private val items: List<*>,
    private val viewModel: DSAssignScreenViewModel,
    private val navigateToViewDocScreen: (String, File) -> Unit,
    private val dirty: Int,
    private val selectedDocumentResponseDelegate: State<*>,
    private val selectedDocumentDelegate: State<Document?>,
    private val coroutineScope: CoroutineScope,
    private val folderDelegate: State<Folder?>,
    private val envelopeDelegate: State<FetchEnvelopeResponse?>,
    private val onRefreshDocuments: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the list holds anything other than a Document at this index.
        val doc = items.get(index) as Document
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the document currently being loaded shows the fetching state
            val isFetching =
                if (selectedDocumentResponseDelegate.value is Loading<*>) {
                    // Rows are matched by DMFD_CD_DM_DOC, so every row sharing the selected
                    // document's code shows the spinner.
                    selectedDocumentDelegate.value?.DMFD_CD_DM_DOC == doc.DMFD_CD_DM_DOC
                } else {
                    false
                }
            // Every row gets enabled = false while any document response is Loading. For example,
            // during a load the selected row gets isLoading true and enabled false, and each other
            // row gets false and false.
            val isSelectable =
                selectedDocumentResponseDelegate.value !is Loading<*>

            DocumentItem(
                item = doc,
                onDocumentClick = documentSelectedHandler(
                    viewModel = viewModel,
                    coroutineScope = coroutineScope,
                    folderState = folderDelegate,
                    envelopeState = envelopeDelegate,
                    onRefreshDocuments = onRefreshDocuments
                ),
                isLoading = isFetching,
                enabled = isSelectable,
                viewModel = viewModel,
                navigateToViewDocScreen = navigateToViewDocScreen
            )
        }
    }
}
