/*
 * Asks the view model to apply a cover sheet to the selected folder's documents, then watches the
 * returned request state. That state is cast to a StateFlow of Async results, and each emission
 * goes to ApplyCoverSheetFailureCollector, which reports failures.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.documents.ApplyCoversheetToDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

class ApplyCoverSheetRequest(
    private val viewModel: DocumentsScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val onFailure: (message: String) -> Unit,
) {
    suspend operator fun invoke() {

        // Both request fields take the same DMFC_CD_FOLDER value, and with no folder selected both
        // are empty strings.
        val applyCoverSheetState =
            viewModel.applyCoversheetToAllDocs(
                request = ApplyCoversheetToDocumentsRequest(
                    cd_Folder = selectedFolder.value?.DMFC_CD_FOLDER ?: "",
                    DMFD_CD_FOLDER = selectedFolder.value?.DMFC_CD_FOLDER ?: "",
                )
            ) as StateFlow<Async<OkResponse>>

        val applyCoverSheetCollector = ApplyCoverSheetFailureCollector(
            onFailure = onFailure, flow = applyCoverSheetState
        )

        // A StateFlow never completes, so this collection runs until the launching coroutine is
        // cancelled.
        applyCoverSheetState.collectLatest { applyCoverSheetCollector.invoke(it) }
    }
}
