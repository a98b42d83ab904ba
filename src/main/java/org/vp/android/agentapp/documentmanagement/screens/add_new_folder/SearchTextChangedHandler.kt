/*
 * Handles each search text change by starting a folder search for the new text against the current
 * folder list, then storing that text in the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async

import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse

internal class SearchTextChangedHandler(
    private val viewModel: AddNewFolderViewModel,
    private val listFoldersState: State<Async<FoldersResponse>>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The search receives the text as an argument, so it does not depend on the stored text
        // being updated first.
        viewModel.loadSearchFoldersByText(text, listFoldersState.value)
        viewModel.updateSearchText(text)
    }
}
