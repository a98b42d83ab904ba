/*
 * Renders the folder screen body through LoadingContent, using the load state of the full folder
 * list to choose between a loader and the content, and the searched list to fill that content.
 * Both Async states are read on each composition, so a change in either one redraws the body. A
 * swipe refresh starts a new folder load through the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel

/**
 * Holds the states, scope and callbacks, so the screen can call an instance like a composable
 * function.
 */
internal class DocumentFoldersScreenBody(
    private val folders: State<Async<FoldersResponse>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddNewFolderViewModel,
    private val onFolderClick: (Folder) -> Unit,
    private val listSearchedFolders: State<Async<FoldersResponse>>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val showProgressBar =
            folders.value is Loading

        // While the folder load is Loading, the full-screen loader takes the place of the content.
        // Otherwise the content lists the searched folders, or an empty list when that Async holds
        // no value.
        LoadingContent(
            empty = folders.value is Loading,
            emptyContent = { FullScreenLoading() },
            loading = showProgressBar,
            onRefresh = {
               coroutineScope.launch {
                   // Retry loads the folders again in the passed scope, so the reload runs
                   // outside composition.
                   viewModel.loadFolders()
               }
            },
            content = {
                DocumentFoldersScreenContent(
                    listFolders = listSearchedFolders.value.invoke()?.folders ?: ArrayList(),
                    onFolderClick = onFolderClick
                )
            },
            swipeRefreshEnabled = true
        )
    }
}
