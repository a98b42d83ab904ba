/*
 * Draws a folder's document list with a search field, a back-button title bar, a bottom action bar
 * and a set of modal dialogs, all driven by Mavericks state. DocumentsScreen reads slices of
 * DocumentsScreenState and, for DocuSign login, of FoldersScreenState. It decides which dialog to
 * show from their boolean flags. Every dialog callback either flips a flag back through the owning
 * view model or passes control to one of the caller's navigation lambdas. The list body renders
 * the searched document list through DocumentsScreenContent, which builds one DocumentsItem row
 * per document. Tapping a row records the selection and opens the options dialog, so the dialogs
 * depend on the view model's selected document.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.login.DocuSignLoginResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenState
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.DocuSignLoginDialog
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.extension.getSdp
import java.io.File
import kotlinx.coroutines.launch

/**
 * Only state is read here; any change to one of the collected slices recomposes the screen, which
 * then picks the dialogs and list again from the new values. The two view models are separate, so
 * the DocuSign dialogs are chosen independently of the document dialogs and can appear on top of
 * them.
 */
@Composable
fun DocumentsScreen(
    viewModel: DocumentsScreenViewModel,
    folderScreenViewModel: FoldersScreenViewModel,
    onBackClick: () -> Unit,
    onSignClick: () -> Unit,
    onShareClick: () -> Unit,
    onHomeClick: () -> Unit,
    onAddDocumentsClick: () -> Unit,
    onAddDocumentsFromInboxClick: () -> Unit,
    onWorkWithCoverSheetClick: () -> Unit,
    onCopyDocumentsFromFolderClick: () -> Unit,
    onEditDocumentClick: (Document, File) -> Unit,
    onDocuSignLoginSuccess: () -> Unit,
    onOkClick: (String) -> Unit
) {

    val listDocuments = viewModel.collectAsState(DocumentsScreenState::listDocuments)
    val listSearchedDocuments =
        viewModel.collectAsState(DocumentsScreenState::listSearchedDocuments)
    val searchText = viewModel.collectAsState(DocumentsScreenState::searchText)
    val selectedFolder = viewModel.collectAsState(DocumentsScreenState::selectedFolder)

    val openDocumentOptionsDialog =
        viewModel.collectAsState(DocumentsScreenState::openDocumentOptionsDialog)
    val openApplyCoversheetDialog =
        viewModel.collectAsState(DocumentsScreenState::openApplyCoversheetDialog)
    val openDeleteDocumentDialog =
        viewModel.collectAsState(DocumentsScreenState::openDeleteDocumentDialog)
    val openAddDocumentOptionsDialog =
        viewModel.collectAsState(DocumentsScreenState::openAddDocumentOptionsDialog)
    val openApplyCoversheetToAllDocsDialog =
        viewModel.collectAsState(DocumentsScreenState::openApplyCoversheetToAllDocsDialog)
    val openSuccessDialog = viewModel.collectAsState(DocumentsScreenState::openSuccessDialog)


    // The DocuSign login and error flags come from the folders view model, so they are shared with
    // the folders screen.
    val showDocuSignLoginDialog =
        folderScreenViewModel.collectAsState(FoldersScreenState::docuSignLoginDialogOpen)
    val showDocuSignErrorDialog =
        folderScreenViewModel.collectAsState(FoldersScreenState::showDocuSignFailErrorDialog)
    val docuSignLoginResponse =
        folderScreenViewModel.collectAsState(FoldersScreenState::docuSignLoginResponse)

    // Kept across recompositions so coroutines started from dialog callbacks are tied to this
    // composable's lifetime, not to a single recomposition.
    val coroutineScope = rememberCoroutineScope()

    // remember seeds the field once from the stored search text, or "" when it is null; later
    // changes to searchText in state do not overwrite what the user is typing.
    val searchTextFieldValue = remember {
        mutableStateOf(TextFieldValue(searchText.value ?: ""))
    }


    // The chain of else-ifs shows at most one document dialog per composition, and the first true
    // flag in this order wins: options, apply coversheet, delete, add options, apply to all, then
    // the success dialog.
    if (openDocumentOptionsDialog.value) {
        // Edit closes the dialog but keeps the selected document; only dismissing clears it back
        // to null.
        DocumentOptionsDialog(
            onEditDocumentClick = { document, file ->
                viewModel.showHideDocumentOptionsDialog(false)
                onEditDocumentClick(document, file)
            },
            onAddCoverSheetClick = {
                viewModel.showHideApplyCoversheetDialog(true)
            }, onCreateCopyClick = {
                coroutineScope.launch(MyDispatchers.main) {
                    // After a copy: the success message, then the selected folder's list again.
                    DocumentsScreenCopySuccessReload(viewModel, selectedFolder)()
                }
                viewModel.showHideDocumentOptionsDialog(false)
            }, onDeleteDocumentClick = {
                viewModel.showHideDeleteDocumentDialog(true)
            }, onDismiss = {
                viewModel.showHideDocumentOptionsDialog(false)
                viewModel.updateSelectedDocument(null)
            },
            viewModel = viewModel
        )
    } else if (openApplyCoversheetDialog.value) {
        // A confirmed coversheet hands its message to the success dialog with the title "Success".
        ApplyCoverSheetDialog(
            viewModel = viewModel,
            onDismiss = {
                viewModel.showHideApplyCoversheetDialog(false)
            }, onOkClick = { message ->
                viewModel.showHideSuccessDialog(message, "Success")
            })
    } else if (openDeleteDocumentDialog.value) {
        // Any use of the selected document by the delete dialog depends on it still being set,
        // since only the options dialog's dismiss path clears it.
        DeleteDocumentDialog(
            viewModel = viewModel,
            onDismiss = {
                viewModel.showHideDeleteDocumentDialog(false)
            }, onOkClick = {
                coroutineScope.launch {
                    // Runs once the delete has returned: the folder's list is loaded again. The
                    // confirm dialog closes without waiting for the launched coroutine.
                    DocumentsScreenReloadFolder(viewModel, selectedFolder)()
                }
                viewModel.showHideDeleteDocumentDialog(false)
            })
    } else if (openAddDocumentOptionsDialog.value) {
        // The four navigation choices close this dialog first and then call the caller's lambda,
        // so it is not open again on return. Applying a coversheet to the whole folder only raises
        // its own flag.
        AddDocumentOptionsDialog(
            viewModel = viewModel,
            onDismiss = {
                viewModel.showHideAddDocumentOptionsDialog(false)
            }, onAddDocumentsClick = {
                viewModel.showHideAddDocumentOptionsDialog(false)
                onAddDocumentsClick()
            }, onAddDocumentFromInboxClick = {
                viewModel.showHideAddDocumentOptionsDialog(false)
                onAddDocumentsFromInboxClick()
            }, onApplyCoversheetToFolderClick = {
                viewModel.showHideApplyCoversheetToAllDocsDialog(true)
            }, onWorkWithCoverSheetClick = {
                viewModel.showHideAddDocumentOptionsDialog(false)
                onWorkWithCoverSheetClick()
            }, onCopyDocumentsFromFolderClick = {
                viewModel.showHideAddDocumentOptionsDialog(false)
                onCopyDocumentsFromFolderClick()
            })
    } else if (openApplyCoversheetToAllDocsDialog.value) {
        // Failure and success both end in the same dialog and differ only in the title they pass,
        // "Sorry" or "Success".
        ApplyCoverSheetToAllDocsDialog(
            viewModel = viewModel,
            onDismiss = {
                viewModel.showHideApplyCoversheetToAllDocsDialog(false)
            }, onFailure = {
                viewModel.showHideSuccessDialog(it, "Sorry")
            }, onSuccess = {
                viewModel.showHideSuccessDialog(it, "Success")
            })
    } else if (openSuccessDialog.value != null) {
        // The pair holds the title first and the message second. For example, a pair of (null,
        // "Copied") shows title "Success" and message "Copied".
        val message = openSuccessDialog.value?.second ?: ""
        val title = openSuccessDialog.value?.first ?: "Success"
        // Pressing OK sends null, which clears the pair and so ends this branch of the chain.
        SuccessDialog(
            title = title,
            message = message,
            onOkClick = {
                viewModel.showHideSuccessDialog(null)
            }
        )
    }

    // On a successful login the dialog is closed before the caller's success lambda runs. The
    // caller's onOkClick is passed on to the dialog unchanged.
    if (showDocuSignLoginDialog.value) {
        DocuSignLoginDialog(
            onLoginSuccess = {
                folderScreenViewModel.showHideDocuSignLoginDialog(false)
                onDocuSignLoginSuccess()
            }, onDismiss = {
                folderScreenViewModel.showHideDocuSignLoginDialog(false)
            }, viewModel = folderScreenViewModel, onOkClick = onOkClick
        )
    } else if (showDocuSignErrorDialog.value) {

        // The message is taken from the error of the login response, and an error with no message
        // shows as "". Its OK reopens the login dialog, which is checked first in this chain, so
        // the login dialog then replaces this error.
        SuccessDialog(
            title = "Sorry",
            message = (docuSignLoginResponse.value as Fail<DocuSignLoginResponse>).error.message ?: "",
            onOkClick = {
                folderScreenViewModel.showHideDocuSignLoginDialog(true)
            }
        )
    }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.colorAccent))
                    .padding(bottom = 5.dp)
            ) {
                // The title shows "Folder: " followed by the folder's DMFC_NM_FOLDER, or just
                // "Folder: " when no folder or name is set.
                DocumentsScreenTopBar(
                    toolbarTitle = "Folder: ${selectedFolder.value?.DMFC_NM_FOLDER ?: ""}",
                    onBackClick = onBackClick
                )
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .background(colorResource(id = R.color.colorAccent))
                )
                // The search runs on every keystroke over the loaded list; the trailing clear
                // action empties the field and shows the whole list again.
                SearchView(
                    text = searchTextFieldValue.value.text,
                    onTextChange = DocumentsScreenSearchTextChanged(viewModel, searchTextFieldValue, listDocuments))
                {
                    // The local field is cleared here because it is not reset from state; the
                    // helper is then left to update the view model.
                    searchTextFieldValue.value = TextFieldValue("")
                    DocumentsScreenClearSearch(viewModel, coroutineScope, listDocuments)()
                }
            }
        },
        bottomBar = {
            DocumentsScreenBottomBar(
                onAddClick = {
                    viewModel.showHideAddDocumentOptionsDialog(true)
                },
                onShareClick = onShareClick,
                onSignClick = onSignClick,
                onHomeClick = onHomeClick
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {

        // Arguments: loading flag, empty content, loading flag again, reload action, content, always true
        LoadingContent(
            listDocuments.value is Loading,
            { FullScreenLoading() },
            listDocuments.value is Loading,
            {
                // The reload action fetches documents again for the selected folder by its
                // DMFC_CD_FOLDER (an empty code when no folder is selected).
                DocumentsScreenLoadSelectedFolder(coroutineScope, viewModel, selectedFolder)()
            },
            {
                // Async invoke gives the list or null, and a null or empty document list renders
                // nothing in the content slot. The rows come from the searched list, so the search
                // narrows what is shown.
                listSearchedDocuments.value()?.documents?.let { list ->
                    if (list.isNotEmpty()) {
                        // A tap opens the options dialog and stores the tapped document as the
                        // selection, and the dialog's actions use that selection.
                        DocumentsScreenContent(
                            listDocuments = list, onDocumentClick = { document ->
                                viewModel.showHideDocumentOptionsDialog(true)
                                viewModel.updateSelectedDocument(document)
                            })
                    }
                }
            },
            true
        )
        }

    }
}

/**
 * ExperimentalFoundationApi opt-in is needed for stickyHeader in LazyColumn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentsScreenContent(
    listDocuments: List<Document>,
    onDocumentClick: (Document) -> Unit,
) {
    // The 30dp bottom padding keeps the last row clear of the bottom of the list area.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        stickyHeader {

        }
        // Rows are composed lazily, only for documents scrolled into view.
        items(listDocuments) { document ->
            DocumentsItem(item = document, onDocumentClick = onDocumentClick)
        }
    }
}

/**
 * One tappable row per document: icon, then name, description and last-updated text, with an
 * accent divider below.
 */
@Composable
fun DocumentsItem(
    item: Document,
    onDocumentClick: (Document) -> Unit,
) {
    // The padding comes before clickable in the modifier chain, so the 16dp margin around the row
    // does not respond to taps; only the inner area calls onDocumentClick.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                onDocumentClick(item)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween has no effect with a single child, so the inner row starts at the left
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                DocumentItemIcon()
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each document field may be null and is shown as an empty line, so every row
                    // keeps three text lines.
                    Text(
                        text = item.DMFD_NM_DM_DOC ?: "",
                        style = TextStyle(color = Color.Black, fontWeight = FontWeight.Bold)
                    )
                    Text(
                        text = item.DMFD_DS_DM_DOC ?: "",
                        style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal)
                    )
                    Text(
                        text = item.DMFD_DT_LASTUPDATED ?: "",
                        style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal)
                    )
                }
            }
        }
        // The divider is drawn below every row, including the last one.
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }
}

/**
 * The bar is given the accent background colour so it matches the column that wraps it in the
 * Scaffold top bar.
 */
@Composable
fun DocumentsScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit
) {
    // The 40dp end padding matches the 40dp back button on the left, so the centred title sits in
    // the middle of the bar, not shifted right.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A single line keeps long folder names from pushing the bar taller.
                Text(
                    text = toolbarTitle,
                    style = MaterialTheme.typography.body1,
                    maxLines = 1
                )

            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "",
                    tint = Color.White,
                    modifier = Modifier.size(35.dp)
                )
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * The add, share and sign buttons are grouped at the start, and SpaceBetween pushes the home
 * button to the far end.
 */
@Composable
fun DocumentsScreenBottomBar(
    onAddClick: () -> Unit, onShareClick: () -> Unit, onSignClick: () -> Unit, onHomeClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // The add button opens the add-document options dialog, and the others call the
            // caller's lambdas directly.
            IconButton(
                onClick = onAddClick,
                modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
            ) {
                Icon(
                    Icons.Filled.Add,
                    contentDescription = "",
                    tint = Color.Black,
                    modifier = Modifier.size(35.dp)
                )
            }
            IconButton(
                onClick = onShareClick,
                modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_baseline_share_24),
                    contentDescription = "",
                    tint = Color.Black,
                    modifier = Modifier.size(35.dp)
                )
            }
            IconButton(
                onClick = onSignClick,
                modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
            ) {
                Icon(
                    Icons.Filled.Edit,
                    contentDescription = "",
                    tint = Color.Black,
                    modifier = Modifier.size(35.dp)
                )
            }
        }
        IconButton(
            onClick = onHomeClick,
            modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
        ) {
            // The home icon is sized with getSdp(6), while the other three icons use a fixed 35dp.
            Icon(
                Icons.Filled.Home,
                contentDescription = "",
                tint = Color.Black,
                modifier = Modifier.size(getSdp(6))
            )
        }
    }
}
