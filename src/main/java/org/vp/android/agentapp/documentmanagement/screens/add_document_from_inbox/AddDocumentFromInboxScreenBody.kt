/*
 * Bridges observed screen state to AddDocumentFromInboxScreenContent: invoking it inside
 * composition forwards the current file list, the click callbacks, the view model and two
 * scope-bound screen actions.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope

internal class AddDocumentFromInboxScreenBody(
    private val onAddClick: (FileDoc) -> Unit,
    private val viewModel: AddDocumentFromInboxViewModel,
    private val onDeleteClick: (FileDoc) -> Unit,
    private val onRenameClick: (FileDoc) -> Unit,
    private val listFilesState: State<Async<List<FileDoc>>>,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        // Reading listFilesState.value recomposes this on every list change, and an Async holding
        // no value yields an empty list; remember keeps the add lambda the same object while
        // onAddClick is unchanged.
        AddDocumentFromInboxScreenContent(
            listFilesState.value.invoke() ?: arrayListOf(),
            remember(onAddClick) { { file: FileDoc -> onAddClick(file) } },
            ScreenActionOne(coroutineScope, viewModel),
            ScreenActionTwo(coroutineScope, viewModel),
            viewModel,
            onDeleteClick,
            onRenameClick
        )
    }
}
