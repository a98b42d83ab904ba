/*
 * Builds the screen where the user picks documents from a folder and adds them to a destination
 * folder. On entry it asks the view model to load the folder's documents. It then renders the
 * state held by the view model: the title count comes from the loaded list, the body lists the
 * search results, and each row's highlight comes from the selected list. Search edits, refresh and
 * the Add button are routed through action objects that are built and then invoked immediately
 * with `()`.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsFromFolderRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView

@Composable
fun SelectDocumentsScreen(viewModel: SelectDocumentScreenViewModel, onCancelClick: () -> Unit, onAddClick: () -> Unit, folder: Folder) {
    val listDocuments = viewModel.collectAsState(SelectDocumentsScreenState::listDocuments)
    val listSearchedDocuments = viewModel.collectAsState(SelectDocumentsScreenState::listSearchedDocuments)
    val searchViewText by viewModel.collectAsState(SelectDocumentsScreenState::searchViewText)
    val scope = rememberCoroutineScope()
    // The key is a constant, so the load runs once when this composable enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(key1 = "test") {
        viewModel.loadDocuments(GetDocumentsFromFolderRequest(folder.DMFC_CD_FOLDER ?: ""))
    }
    // The top bar stacks the title bar, an accent-coloured spacer and the search field. The body
    // shows the searched list rather than the full list.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier.background(color = colorResource(id = R.color.colorAccent)).padding(bottom = 5.dp),
            ) {
                // Invoking the Async gives the loaded response, or null when there is none. The
                // size then falls back to 0, so a response holding 12 documents gives the title
                // "Documents Selection - 12".
                val listDocumentsResponse = listDocuments.value()
                val size = listDocumentsResponse?.documents?.size ?: 0
                SelectDocumentTopBar(
                    "Documents Selection - $size",
                    onCancelClick,
                    onAddClick,
                    viewModel)
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .background(color = colorResource(id = R.color.colorAccent))
                )
                // The text-change and clear actions receive the full document list, so they have
                // the source to filter or restore from.
                SearchView(
                    searchViewText,
                    onTextChange = SearchTextChangeAction(viewModel, listDocuments),
                    onTextClear = ClearSearchAction(viewModel, scope, listDocuments)
                )
            }
        },
        content = { innerPadding ->
            val modifier = Modifier.padding(innerPadding)
            val isLoading = listDocuments.value is Loading<*>
            LoadingContent(
                empty = isLoading,
                emptyContent = { Text(stringResource(R.string.loading), Modifier.fillMaxSize()) },
                loading = isLoading,
                onRefresh = {
                    LoadFolderDocumentsAction(scope, viewModel, folder)()
                },
                content = {
                    SearchedDocumentsContent(
                        viewModel, listSearchedDocuments
                    )()
                },
                true
            )
        })
}

/**
 * Shows the title, a back button wired to the cancel callback, and either the Add button or a
 * spinner, depending on the add request's state.
 */
@Composable
fun SelectDocumentTopBar(
    toolbarTitle: String, onCancelClick: () -> Unit, onAddClick: () -> Unit, viewModel: SelectDocumentScreenViewModel
) {
    // These are kept as State holders rather than delegated values, so they can be handed to the
    // add action without being unwrapped first.
    val listSelectedDocuments = viewModel.collectAsState(SelectDocumentsScreenState::listSelectedDocuments)
    val addDocumentResponse by viewModel.collectAsState(SelectDocumentsScreenState::addDocumentToFolderResponse)
    val destFolder = viewModel.collectAsState(SelectDocumentsScreenState::destFolder)
    val scope = rememberCoroutineScope()
    TopAppBar(
        title = { Text(text = toolbarTitle, style = MaterialTheme.typography.body1) },
        navigationIcon = {
            IconButton(
                onClick = onCancelClick, modifier = Modifier.width(40.dp).height(40.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.back_button), contentDescription = "Back Icon"
                )
            }
        },
        actions = {
            if (addDocumentResponse is Loading<*>) {
                // The spinner replaces the Add button while the add request is Loading, so the
                // button cannot be tapped again during that time.
                CircularProgressIndicator(color = Color.White)
            } else {
                // The add action is given the current selected list, the destination folder and
                // onAddClick, and it runs as soon as it is built on each tap.
                TextButton(onClick = {
                    SelectDocumentTopBarAddDocument(scope, viewModel, listSelectedDocuments, destFolder, onAddClick)()
                }) {
                    Text(stringResource(R.string.add), color = Color.White)
                }
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * Lays out the given documents in a lazy column, one SelectDocumentItem per entry, with 30dp of
 * bottom padding so the last row can scroll clear of the edge.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SelectDocumentScreenContent(
    listDocuments: List<SourceDocument>,
    onDocumentClick: (SourceDocument) -> Unit,
    viewModel: SelectDocumentScreenViewModel
) {
    LazyColumn(Modifier.fillMaxWidth().padding(bottom = 30.dp)) {
        // The sticky header has no content, so it adds nothing visible.
        stickyHeader() {
        }
        val size = listDocuments.size
        // Items are addressed by position, so row identity follows the index rather than the
        // document.
        items(size) {
            SelectDocumentItem(listDocuments[it], onDocumentClick, viewModel)
        }
    }
}

/**
 * Each row collects the selected list itself, so it recomposes with its highlight whenever the
 * selection changes in the view model.
 */
@Composable
fun SelectDocumentItem(
    item: SourceDocument,
    onDocumentClick: (SourceDocument) -> Unit,
    viewModel: SelectDocumentScreenViewModel
) {
    val listSelectedDocuments by viewModel.collectAsState(SelectDocumentsScreenState::listSelectedDocuments)
    // Selection is matched on TMDI_CD_DOC, not on object identity. Two documents with the same
    // value therefore both appear selected.
    val isFileIconSelected = listSelectedDocuments.any { it.TMDI_CD_DOC == item.TMDI_CD_DOC }

    // Padding comes before clickable and background, so the outer 16dp stays white and does not
    // respond to taps. Only the inner area takes the click and the selected tint.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable(onClick = { onDocumentClick(item) })
            .background(if (isFileIconSelected) Color(0x99A2A0A0) else Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                DocumentItemIcon()
                Spacer(Modifier.width(20.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null name is shown as blank text rather than skipping the row.
                    val documentName = item.TMDI_NM_DOCUMENT ?: ""
                    Text(
                        text = documentName,
                        style = TextStyle(
                            color = Color.Black, fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
        // The divider sits inside the padded, clickable column, so it shares the row's tap area
        // and highlight.
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }
}
