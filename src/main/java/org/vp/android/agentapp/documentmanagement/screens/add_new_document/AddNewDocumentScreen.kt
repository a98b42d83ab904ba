/*
 * Builds the Compose screen for picking source documents to add, with every value it shows
 * collected from AddNewDocumentScreenViewModel's Mavericks state. The entry composable chooses
 * which dialog, if any, to draw from two nullable state fields, then renders a scaffold. Its top
 * bar holds the selection count, the Add action, a row of package filters and a search box, and
 * its body shows the searched document list with swipe refresh. User actions go back as viewModel
 * calls. Dialogs open when a value is set and close when it is set back to null, and the add
 * response moves the top bar between button, spinner and a single onAddClick call.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView

/**
 * Decides which overlay to draw and always draws the screen under it, routing the screen's dialog
 * requests back into the viewModel so the dialogs are driven only by state.
 */
@Composable
fun AddNewDocumentScreenMain(
    viewModel: AddNewDocumentScreenViewModel,
    onCancelClick: () -> Unit,
    onAddClick: () -> Unit
) {
    // A non-null Pair means the package filter dialog is open; its first and second values are
    // passed to the dialog, so null doubles as the closed state.
    val openFilterByPackageDialog by viewModel.collectAsState(AddNewDocumentScreenState::openFilterByPackageDialog)
    val bShowCompletionDialog by viewModel.collectAsState(AddNewDocumentScreenState::showCompletionDialog)

    // The filter dialog wins over the completion dialog: if both fields are set, the completion
    // message waits until the filter dialog is closed.
    if (openFilterByPackageDialog != null) {
        FilterByPackageDialog(
            onItemClick = { viewModel.showHideFilterByPackageDialog(null) },
            onDismiss = { viewModel.showHideFilterByPackageDialog(null) },
            viewModel,
            openFilterByPackageDialog?.first ?: "",
            openFilterByPackageDialog?.second ?: 0
        )
    } else if (bShowCompletionDialog != null) {
        // The let re-reads the delegated value so the message arrives as a non-null String inside
        // the block.
        bShowCompletionDialog?.let {
            SuccessDialog(
                title = "",
                message = it
            ) {
                // Setting the message back to null is what closes the dialog; without it the next
                // recomposition would show it again.
                viewModel.showHideCompletionMessageDialog(null)
            }
        }
    }

    // Rendered on every pass, including while a dialog is showing, so the list keeps its state
    // behind the overlay.
    AddNewDocumentScreen(
        viewModel,
        onCancelClick,
        onAddClick,
        showFilterByPackageDialog = { viewModel.showHideFilterByPackageDialog(it) },
        showSuccessErrorDialog = { viewModel.showHideCompletionMessageDialog(it) })
}

/**
 * Lays out the selection screen. The top bar area stacks the title bar, a spacer, the package row
 * and the search field, and the body shows loading or the search results.
 */
@Composable
fun AddNewDocumentScreen(
    viewModel: AddNewDocumentScreenViewModel,
    onCancelClick: () -> Unit,
    onAddClick: () -> Unit,
    showFilterByPackageDialog: (Pair<String, Int>) -> Unit,
    showSuccessErrorDialog: (String) -> Unit
) {
    // The State object is kept as well as the delegated value so the search and clear actions can
    // read the current document list when they run, not the value captured at composition.
    val listSourceDocumentsState = viewModel.collectAsState(AddNewDocumentScreenState::listSourceDocuments)
    val listSourceDocuments by listSourceDocumentsState
    val listSearchSourceDocuments = viewModel.collectAsState(AddNewDocumentScreenState::listSearchedSourceDocuments)
    val searchViewText by viewModel.collectAsState(AddNewDocumentScreenState::searchViewText)
    val listSelectedDocuments by viewModel.collectAsState(AddNewDocumentScreenState::listSelectedDocuments)
    val coroutineScope = rememberCoroutineScope()

    // The title is rebuilt on every selection change, for example three selected rows give
    // "Documents Selected (3)".
    Scaffold(
        topBar = {
            val toolbarTitle = "Documents Selected (" + listSelectedDocuments.size + ")"

            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.colorAccent))
                    .padding(bottom = 5.dp)
            ) {
                // The cancel and add callbacks are wrapped in new lambdas, and the dialog callback
                // is passed through so the Add action can report a message.
                AddDocumentTopBar(toolbarTitle, { onCancelClick() }, { onAddClick() }, viewModel, showSuccessErrorDialog)

                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .background(colorResource(id = R.color.colorAccent))
                )

                // A package tap only opens the filter dialog through the Pair; filtering itself is
                // left to that dialog and the viewModel.
                PackagesRow(
                    onItemClick = { name, count ->
                        showFilterByPackageDialog(Pair(name, count))
                    },
                    viewModel
                )

                // The text shown comes from state, so typing only appears once the change action
                // updates searchViewText in the viewModel.
                SearchView(
                    text = searchViewText,
                    onTextChange = AddNewDocumentSearchTextAction(viewModel, listSourceDocumentsState),
                    onTextClear = AddNewDocumentClearSearchAction(viewModel, coroutineScope, listSourceDocumentsState)
                )
            }
        }
    ) {
        val modifier = Modifier.padding(it)
        // Both empty and loading follow whether the source list is Loading, so the placeholder and
        // spinner appear together and the results show in every other state, including failure.
        // SearchResultsContent returns a composable that is invoked at once.
        LoadingContent(
            empty = listSourceDocuments is Loading,
            emptyContent = sourceDocumentsLoadingContent,
            loading = listSourceDocuments is Loading,
            onRefresh = LoadSourceDocumentsClick(coroutineScope, viewModel),
            content = { SearchResultsContent(viewModel, listSearchSourceDocuments)() },
            swipeRefreshEnabled = true
        )
    }
}

// Document Screen COntent
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddNewDocumentScreenContent(listDocuments: List<SourceDocument>, onDocumentClick: (SourceDocument) -> Unit, viewModel: AddNewDocumentScreenViewModel) {

    // The bottom padding keeps the last row clear of the screen edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        // The header stays pinned at the top while the rows scroll under it.
        stickyHeader(content = documentsStickyHeader)

        items(listDocuments) { item ->
            SourceDocumentItem(item, onDocumentClick, viewModel)
        }
    }
}

/**
 * Collects the selection itself, so each row recomposes when the selection changes.
 */
@Composable
fun SourceDocumentItem(item: SourceDocument, onDocumentClick: (SourceDocument) -> Unit, viewModel: AddNewDocumentScreenViewModel) {
    val listSelectedDocuments by viewModel.collectAsState(AddNewDocumentScreenState::listSelectedDocuments)
    // Selection is matched by TMDI_CD_DOC rather than by object, so a selected copy of the same
    // document still highlights this row; unselected rows are white.
    val backgroundColor = if (listSelectedDocuments.any {it.TMDI_CD_DOC == item.TMDI_CD_DOC}) Color(0x99A2A0A0) else Color.White

    // Modifiers apply in order, so the 16dp padding lies outside both the click area and the
    // highlight background.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable { onDocumentClick(item) }
            .background(backgroundColor),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row {
                DocumentItemIcon()

                Spacer(modifier = Modifier.width(20.dp))

                Column(modifier = Modifier.fillMaxWidth()) {
                    // Null name, description or update date each show as empty text, so the three
                    // lines keep their order.
                    Text(
                        text = item.TMDI_NM_DOCUMENT ?: "",
                        style = TextStyle(
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = item.TMDI_DS_DOCDESC ?: "",
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Text(
                        text = item.TMDI_DT_LASTUPDATED ?: "",
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
        }

        MyAppDivider(colorResource(id = R.color.colorAccent))
    }
}

/**
 * The actions slot follows the add request: a spinner while it is Loading, a single onAddClick
 * once it succeeds, and the Add button in every other state, which also lets the user retry after
 * a failure.
 */
@Composable
fun AddDocumentTopBar(toolbarTitle: String, onCancelClick: () -> Unit, onAddClick: () -> Unit, viewModel: AddNewDocumentScreenViewModel, showSuccessErrorDialog: (String) -> Unit) {
    // These three are kept as State objects rather than delegated values so the add action can
    // read them later.
    val listSelectedDocuments = viewModel.collectAsState(AddNewDocumentScreenState::listSelectedDocuments)
    val addDocumentResponse by viewModel.collectAsState(AddNewDocumentScreenState::addDocumentToFolderResponse)
    val selectedFolder = viewModel.collectAsState(AddNewDocumentScreenState::selectedFolder)
    val selectedPackage = viewModel.collectAsState(AddNewDocumentScreenState::selectedPackage)
    val coroutineScope = rememberCoroutineScope()
    val colorResourceAccent = colorResource(id = R.color.colorAccent)
    val onPrimary = MaterialTheme.colors.onPrimary

    TopAppBar(
        title = {
            Text(text = toolbarTitle, style = MaterialTheme.typography.body1)
        },
        navigationIcon = {
            IconButton(onClick = {
                onCancelClick()
            },
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
            ) {
                backArrowIcon()
            }
        },
        actions = {
            when(addDocumentResponse) {
                is Loading -> CircularProgressIndicator(color = Color.White)
                is Success -> {
                    // This call runs as an effect, not from a click, so it fires once when
                    // addDocumentResponse becomes Success rather than on every recomposition.
                    LaunchedEffect(addDocumentResponse) {
                        onAddClick()
                    }
                }
                else -> {
                    // The click handler reads the selection, folder and package when it runs.
                    TextButton(onClick = AddDocumentTopBarAddAction(coroutineScope, showSuccessErrorDialog, listSelectedDocuments, viewModel, selectedFolder, selectedPackage), content = addButtonLabel)
                }
            }
        },
        backgroundColor = colorResourceAccent,
        contentColor = onPrimary,
        elevation = 12.dp
    )
}

/**
 * The row shows only once listTypesAndValues is Success; while it is loading or has failed nothing
 * is drawn and the top bar keeps its height.
 */
@Composable
fun PackagesRow(onItemClick: (String, Int) -> Unit, viewModel: AddNewDocumentScreenViewModel) {
    val typesAndValuesResponse by viewModel.collectAsState(AddNewDocumentScreenState::listTypesAndValues)
    when(typesAndValuesResponse) {
        is Success -> {
            val modifier = Modifier.fillMaxWidth()
            LazyRow(
                modifier = modifier,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A Success with null data gives an empty list, so no buttons are shown; each
                // button gets its label and index through PackageItemClick, and PackageLabel
                // returns a RowScope content that is invoked on the button's scope.
                itemsIndexed(typesAndValuesResponse()?.typeNames ?: arrayListOf()) { index, item ->
                    TextButton(onClick = PackageItemClick(onItemClick, item, index)) { PackageLabel(item)(this) }
                }
            }
        }
        else -> {}
    }
}
