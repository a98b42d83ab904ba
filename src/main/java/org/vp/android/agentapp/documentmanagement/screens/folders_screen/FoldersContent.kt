/*
 * Renders the top of the folders screen: a title bar, a spacer and a search field. The typed text
 * lives in the caller's searchTextFieldValue, and foldersState supplies the folder list. Each edit
 * updates the local field first, then hands the text to the view model. The view model then
 * filters the current folder response by that text.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderWithFoldersState

internal class FoldersContent(
    private val onBackClick: () -> Unit,
    private val foldersState: State<AddNewFolderWithFoldersState>,
    private val searchTextFieldValue: MutableState<TextFieldValue>,
    private val viewModel: AddNewFolderViewModel,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.colorAccent))
                .padding(bottom = 5.dp)
        ) {
            // The title counts the folders from listFolders. For example, three folders give
            // "Documents: Manage 3 Folders". A null or empty list gives an empty title.
            DocumentsFolderScreenTopBar(
                toolbarTitle = if (foldersState.value.listFolders
                        .invoke()?.folders
                        .isNullOrEmpty()
                        .not()
                ) "Documents: Manage ${foldersState.value.listFolders.invoke()?.folders?.size} Folders"
                else "",
                onBackClick = onBackClick
            )
            // The accent background matches the Column's, so the gap between the bar and the
            // search field shows no seam.
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .background(colorResource(id = R.color.colorAccent))
            )
            // The field shows searchTextFieldValue, not the view model's text, so the local state
            // must be written before the view model calls. Every keystroke rebuilds a
            // TextFieldValue from the plain text, which drops any selection.
            SearchView(
                text = searchTextFieldValue.value.text,
                onTextChange = { text ->
                    searchTextFieldValue.value = TextFieldValue(text)
                    viewModel.updateSearchText(text)
                    viewModel.loadSearchFoldersByText(
                        text = text,
                        folderResponse = foldersState.value.listFolders
                    )
                },
                onTextClear = {
                    searchTextFieldValue.value = TextFieldValue("")
                    viewModel.updateSearchText(text = "")
                    coroutineScope.launch {
                        // Unlike the typing path, the clear path runs the search inside a
                        // coroutine launched in the caller's scope.
                        viewModel.loadSearchFoldersByText(
                            text = "",
                            folderResponse = foldersState.value.listFolders
                        )
                    }
                }
            )
        }
    }
}
