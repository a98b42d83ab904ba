/*
 * Shows a folder picker built from the Mavericks state of AddNewFolderViewModel: the full folder
 * list (listFolders), the filtered list (listSearchFolders) and the search text. Typing or
 * clearing in the search view stores the text and asks the view model to filter the current
 * listFolders value. The body shows a full-screen spinner while listFolders is Loading, offers a
 * reload through loadFolders, and otherwise lists only the searched folders. A tapped folder goes
 * straight to onFolderClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState

import kotlinx.coroutines.launch

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.DocumentFoldersScreenContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.DocumentsFolderScreenTopBar
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

@Composable
fun SelectFoldersScreen(
    onBackClick: () -> Unit,
    onFolderClick: (Folder) -> Unit,
    viewModel: AddNewFolderViewModel
) {

    // Coroutines launched from this scope are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Subscribes to the whole state, so any state change recomposes the screen. The lambdas below
    // read foldersState.value when they run, so they see the latest state.
    val foldersState = viewModel.collectAsState()

    // These selector subscriptions hold Async values, not plain lists.
    val listSearchedFolders = viewModel.collectAsState { it.listSearchFolders }
    val folders = viewModel.collectAsState { it.listFolders }

    MyApplicationTheme {
        Scaffold(
            topBar = {
                Column(
                    modifier = Modifier
                        .background(colorResource(id = R.color.colorAccent))
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 5.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Invoking listFolders() yields null unless the Async holds a value, so the
                    // title stays blank until a non-empty folder list is present.
                    DocumentsFolderScreenTopBar(
                        toolbarTitle = if (foldersState.value.listFolders()?.folders?.isNotEmpty() == true) "Select Folders" else "",
                        onBackClick = onBackClick
                    )
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .background(colorResource(id = R.color.colorAccent))
                    )
                    // The typed value is passed directly to the filter instead of being read back
                    // from state, so filtering uses the new text even if updateSearchText has not
                    // yet changed the state.
                    SearchView(
                        text = foldersState.value.searchViewText,
                        onTextChange =
                        { value ->

                            viewModel.updateSearchText(value)
                            viewModel.loadSearchFoldersByText(value, foldersState.value.listFolders)

                        },
                        onTextClear =
                        {
                            viewModel.updateSearchText("")
                            coroutineScope.launch {

                                // Unlike the text-change path, clearing runs the filter inside a
                                // launched coroutine, with an explicit empty string.
                                viewModel.loadSearchFoldersByText("", foldersState.value.listFolders)
                            }
                        }
                    )
                }
            },
        ) {

            // Both loading flags are true only while listFolders is Loading.
            LoadingContent(
                folders.value is Loading,
                { FullScreenLoading() },
                folders.value is Loading,
                {

                    // The reload lambda relaunches loadFolders, which drives the listFolders
                    // Async.
                    coroutineScope.launch {
                        viewModel.loadFolders()
                    }
                },
                {
                    // Only the searched folders are shown; an empty list is used while
                    // listSearchFolders holds no value.
                    DocumentFoldersScreenContent(
                        listSearchedFolders.value()?.folders ?: arrayListOf(),
                        onFolderClick
                    )
                },
                true
            )
        }
    }
}
