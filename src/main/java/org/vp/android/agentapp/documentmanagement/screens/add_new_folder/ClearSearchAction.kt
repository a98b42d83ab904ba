/*
 * Clears the folder search by first resetting the stored search text to empty, then launching a
 * coroutine that reruns the search with empty text.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse

internal class ClearSearchAction(
    private val viewModel: AddNewFolderViewModel,
    private val coroutineScope: CoroutineScope,
    private val listFoldersState: State<Async<FoldersResponse>>,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSearchText("")
        // listFoldersState.value is read when the coroutine body runs, not when invoke is called.
        coroutineScope.launch { viewModel.loadSearchFoldersByText("", listFoldersState.value) }
    }
}
