/*
 * Compose UI for the documents of one package, driven by a Mavericks view model whose state slices
 * are read with collectAsState. PackageDocumentsScreen picks at most one dialog to show, then lays
 * out a scaffold: a top bar with the title and search, a bottom bar with add and home actions, and
 * a refreshable list of the searched documents. Deleting runs from the options dialog to the
 * delete dialog. When the delete dialog's OK fires, the package's documents are reloaded on the IO
 * dispatcher. Typing in search stores the text and asks the view model to filter the full document
 * list.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.documents.ListDocumentsFromPackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.PackageDocument
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun PackageDocumentsScreen(
    viewModel: PackageDocumentsScreenViewModel,
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onAddDocumentsClick: () -> Unit,
) {
    // The State object is kept as well as its delegated value, because PackageDocumentsResetSearch
    // needs the State while the loading check and search use the current value.
    val listDocumentsState = viewModel.collectAsState(PackageDocumentsScreenState::listDocuments)
    val listDocuments by listDocumentsState
    // Left as a State and not delegated, so PackageDocumentsSearchResults reads the value itself
    // and recomposes on its own changes.
    val listSearchedDocuments = viewModel.collectAsState(PackageDocumentsScreenState::listSearchedDocuments)

    val searchText by viewModel.collectAsState(PackageDocumentsScreenState::searchText)
    // Same split as the document list: the State goes to PackageDocumentsLoadSelected for refresh,
    // and the delegated value builds the title and the reload request.
    val selectedPackageState = viewModel.collectAsState(PackageDocumentsScreenState::selectedPackage)
    val selectedPackage by selectedPackageState

    val openDeleteDocumentDialog by viewModel.collectAsState(PackageDocumentsScreenState::openDeleteDocumentDialog)
    val openSuccessDialog by viewModel.collectAsState(PackageDocumentsScreenState::openSuccessDialog)
    val openDocumentOptionsDialog by viewModel.collectAsState(PackageDocumentsScreenState::openDocumentOptionsDialog)
    val coroutineScope = rememberCoroutineScope()
    // The if/else chain shows at most one dialog in this order: options, delete, success. While
    // the options flag is true, the delete and success dialogs stay hidden even if their flags are
    // set.
    if (openDocumentOptionsDialog) {
        DocumentOptionsDialog({
            // This only raises the delete flag; by the chain above, the delete dialog appears only
            // once the options flag is false.
            viewModel.showHideDeleteDocumentDialog(true)
        }, {
            viewModel.showHideDocumentOptionsDialog(false)
            // Dismissing also clears the selected document, which DeleteDocumentDialog reads as
            // the document to delete.
            viewModel.updateSelectedDocument(null)
        })
    } else if (openDeleteDocumentDialog) {
        DeleteDocumentDialog({
            // Called once the delete has finished: the package's documents are loaded again.
            coroutineScope.launch(MyDispatchers.IO) {
                viewModel.loadDocuments(ListDocumentsFromPackageRequest(selectedPackage?.DMUPC_CD_DM_PACKAGE ?: ""))
            }
            // The flag is cleared straight after launching the reload, without waiting for it, so
            // the dialog closes while the documents load.
            viewModel.showHideDeleteDocumentDialog(false)
        }, {
            viewModel.showHideDeleteDocumentDialog(false)
        }, viewModel)
    } else if (openSuccessDialog != null) {
        // The success state is a pair of title and message. A null title shows "Success" and a
        // null message shows empty text. Passing null on dismiss makes the != null check fail,
        // which hides the dialog.
        SuccessDialog(openSuccessDialog?.first ?: "Success", openSuccessDialog?.second ?: "", {
            viewModel.showHideSuccessDialog(null)
        })
    }
    Scaffold(topBar = {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.colorAccent))
                .padding(bottom = 5.dp)
        ) {
            // A package named "Leases" gives the title "Package: Leases"; with no package selected
            // the title is just "Package: ".
            DocumentsScreenTopBar("Package: ${selectedPackage?.DMUPC_NM_PACKAGE ?: ""}", onBackClick)
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .background(colorResource(id = R.color.colorAccent))
            )
            SearchView(
                searchText ?: "",
                {
                    // The text is stored first so the field shows what was typed, then the filter
                    // runs over the whole async document list and fills listSearchedDocuments.
                    viewModel.updateSearchText(it)
                    viewModel.searchDocumentsByText(it, listDocuments)
                }
            ) {
                // Clearing the search reruns it with no text in the screen scope, so it stops if
                // the screen leaves composition.
                PackageDocumentsResetSearch(viewModel, coroutineScope, listDocumentsState)()
            }
        }
    }, bottomBar = {
        DocumentsScreenBottomBar({
            onAddDocumentsClick()
        }, {
            onHomeClick()
        })
    }, content = { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
        // Both loading and empty test listDocuments is Loading, so the progress bar shows only
        // while a load is in flight. Afterwards the searched results are shown, not the full list.
        // Swipe refresh reloads the currently selected package.
        LoadingContent(
            loading = listDocuments is Loading,
            emptyContent = {
                MyHorizontalProgressBar()
            },
            empty = listDocuments is Loading,
            onRefresh = PackageDocumentsLoadSelected(coroutineScope, viewModel, selectedPackageState),
            content = {
                PackageDocumentsSearchResults(listSearchedDocuments, viewModel)
            },
            swipeRefreshEnabled = true
        )
        }
    }
    )
}

/**
 * A lazy list with an accent divider pinned as a sticky header, which needs the
 * ExperimentalFoundationApi opt-in. It has one DocumentsItem per document, and each click passes
 * that document to onDocumentClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentsScreenContent(
    listDocuments: List<PackageDocument>,
    onDocumentClick: (PackageDocument) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        stickyHeader {
            MyAppDivider(colorResource(id = R.color.colorAccent))
        }
        // No key is given, so items are tracked by position in the list.
        items(listDocuments) { document ->
            DocumentsItem(document) { document ->
                onDocumentClick(document)
            }
        }
    }
}

/**
 * One row per document: the icon, then the name in bold and the description in gray, where null
 * text shows as empty. Because padding comes before clickable, the outer 16dp margin does not
 * react to taps.
 */
@Composable
fun DocumentsItem(item: PackageDocument, onDocumentClick: (PackageDocument) -> Unit) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                onDocumentClick(item)
            },
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                DocumentItemIcon()
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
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
                        text = "",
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

@Composable
fun DocumentsScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit
) {
    // The title row has 40dp of end padding, matching the 40dp back button on the left, so the
    // centered title is balanced across the bar.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 40.dp), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = toolbarTitle,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
            ) {
                Icon(
                    Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface
                )
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * SpaceBetween pushes the add button, wrapped in its own start-aligned row, to the left edge and
 * the home button to the right edge.
 */
@Composable
fun DocumentsScreenBottomBar(onAddClick: () -> Unit, onHomeClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            IconButton(onClick = {
                onAddClick()
            }, modifier = Modifier.padding(start = 2.sdp, end = 2.sdp)) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        IconButton(onClick = {
            onHomeClick()
        }, modifier = Modifier.padding(start = 2.sdp, end = 2.sdp)) {
            Icon(
                imageVector = Icons.Default.Home,
                contentDescription = null,
                tint = Color.White
            )
        }
    }

}

/**
 * Reads the selected package, the selected document and the delete response as State objects. It
 * hands them, with its own coroutine scope, to DeleteDocumentDialogContent, which returns a
 * composable that is called at once. onOkClick is the screen's reload-and-close callback.
 */
@ExperimentalMaterialApi
@Composable
fun DeleteDocumentDialog(
    onOkClick: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: PackageDocumentsScreenViewModel
) {
    // This scope belongs to the dialog's composition, so work launched in it is cancelled when the
    // dialog leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    val selectedPackage = viewModel.collectAsState(PackageDocumentsScreenState::selectedPackage)
    val selectedDocument = viewModel.collectAsState(PackageDocumentsScreenState::selectedDocument)
    val deleteDocumentResponse = viewModel.collectAsState(PackageDocumentsScreenState::deleteDocumentResponse)
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(shape = MaterialTheme.shapes.medium, color = MaterialTheme.colors.surface) {
            DeleteDocumentDialogContent(
                onDismiss,
                deleteDocumentResponse,
                coroutineScope,
                viewModel,
                selectedPackage,
                selectedDocument,
                onOkClick
            )()
        }
    }
}

/**
 * A modal dialog holding the document options. Back or an outside tap calls onDismiss, and the
 * delete choice calls onDeleteDocumentClick, which the screen uses to raise the delete dialog
 * flag.
 */
@ExperimentalMaterialApi
@Composable
fun DocumentOptionsDialog(
    onDeleteDocumentClick: () -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(shape = MaterialTheme.shapes.medium, color = MaterialTheme.colors.surface) {
            DocumentOptionsContent(onDeleteDocumentClick, onDismiss)
        }
    }

}
