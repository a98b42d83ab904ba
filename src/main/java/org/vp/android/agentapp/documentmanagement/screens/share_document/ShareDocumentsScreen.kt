/*
 * Builds the Compose screen for picking documents from one folder and sending them on, either as
 * one shared package file or as email attachments. ShareDocumentsScreenMain reads flags and
 * results from the ShareDocumentScreenViewModel state and picks at most one dialog to draw over
 * ShareDocumentsScreen. ShareDocumentsScreen loads the folder's documents, filters them with a
 * search bar and lists them, highlighting rows whose code is in the selected list. The share and
 * email buttons open the package dialog or the fetch-progress dialog only when the selection is
 * non-empty, otherwise a warning dialog. Those dialogs start their own requests and hand a File or
 * a list of Files back through onFileShare and onSendEmail.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentsListRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetDocumentsRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.extension.getSdp

/**
 * Decides which dialog is visible purely from view model flags, so opening or closing a dialog is
 * always done by calling the matching showHide method rather than by local state.
 */
@Composable
fun ShareDocumentsScreenMain(
    viewModel: ShareDocumentScreenViewModel,
    onCancelClick: () -> Unit,
    folder: Folder,
    onHomeClick: () -> Unit,
    onFileShare: (File)->Unit,
    onSendEmail: (List<File>)->Unit
) {
    // Each collectAsState subscribes to one property of ShareDocumentsScreenState, so this
    // function recomposes only when one of these five values changes.
    val showSharePackageDialog by viewModel.collectAsState(
        ShareDocumentsScreenState::openSharePackageDialog
    )
    val showfetchListDocumentsDialog by viewModel.collectAsState(
        ShareDocumentsScreenState::openFetchListDocumentsDialog
    )
    val fetchDocumentsResponseAsync by viewModel.collectAsState(
        ShareDocumentsScreenState::fetchListDocumentsResponse
    )
    val showSelectAtLeastOneDocumentDialog by
    viewModel.collectAsState(ShareDocumentsScreenState::openSelectOneDocumentAtLeastDialog)

    val listSelectedDocuments by
    viewModel.collectAsState(ShareDocumentsScreenState::listSelectedDocuments)

    // The chain gives the package dialog priority, then the fetch dialog, then the warning; if two
    // flags were true at once only the first would show, while the screen below is drawn in every
    // case.
    if (showSharePackageDialog) {
        ShareDocumentPackageDialog(
            onConfirmClicked = {
                viewModel.showHideSharePackageDialog(false)
                onFileShare(it)
            },
            onDismiss = {
                viewModel.showHideSharePackageDialog(false)
            },
            viewModel = viewModel
        )

    } else if (showfetchListDocumentsDialog) {
        // Dismissing this dialog is also how the email step is reached: the fetch result is read
        // at dismiss time, not when the fetch finishes.
        FetchListDocumentsProgressDialog(
            onDismiss = {
                val response = fetchDocumentsResponseAsync()
                if(response!= null){
                    // Calling the Async yields its list of files or null, so email is offered only
                    // when a result is available; the dialog is hidden either way.
                    onSendEmail(response)
                }
                viewModel.showHideFetchListDocumentsDialog(false)
            },
            viewModel = viewModel,
        )
    } else if (showSelectAtLeastOneDocumentDialog) {
        // The trailing lambda is the dialog's close action and only clears the warning flag.
        SuccessDialog("Select at least one document", "Please select at least one document")
        {
            viewModel.showHideSelectOneDocumentAtLeastDialog(false)
        }
    }
    // Share and email both guard on the same selection list, so an empty selection never reaches
    // the package or fetch dialogs and their requests.
    ShareDocumentsScreen(
        viewModel,
        onCancelClick, onHomeClick, folder,
        onShareClick = {
            if (listSelectedDocuments.isNotEmpty()) {
                viewModel.showHideSharePackageDialog(true)
            } else {
                viewModel.showHideSelectOneDocumentAtLeastDialog(true)
            }
        },
        onEmailClick = {
            if (listSelectedDocuments.isNotEmpty()) {
                viewModel.showHideFetchListDocumentsDialog(true)
            } else {
                viewModel.showHideSelectOneDocumentAtLeastDialog(true)
            }

        })
}

/**
 * Loads the folder's documents on entry and lays out the top bar with title and search, the bottom
 * action bar, and the loading-aware list body.
 */
@Composable
fun ShareDocumentsScreen(
    viewModel: ShareDocumentScreenViewModel, onCancelClick: () -> Unit,
    onHomeClick: () -> Unit, folder: Folder,
    onShareClick: () -> Unit, onEmailClick: () -> Unit,
) {
    // Kept as a State rather than a delegated value because the code below needs both the Async
    // (to test for Loading) and its unwrapped data.
    val listDocuments = viewModel.collectAsState(ShareDocumentsScreenState::listDocuments)
    val listSearchedDocuments = viewModel.collectAsState(
        ShareDocumentsScreenState::listSearchedDocuments
    )
    val searchViewText by viewModel.collectAsState(ShareDocumentsScreenState::searchViewText)
    val listSelectedDocuments by
    viewModel.collectAsState(ShareDocumentsScreenState::listSelectedDocuments)

    // Scope tied to this composable, so work launched from the clear and refresh actions is
    // cancelled when the screen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val text = searchViewText
    // The remembered field is seeded from the view model text only on first composition; later it
    // is updated by the search callbacks, not by changes to searchViewText.
    val searchTextFieldValue = remember { mutableStateOf(TextFieldValue(text = text)) }
    // A constant key makes the load run once each time the screen enters the composition, not on
    // every recomposition; a folder without a code is requested with an empty string.
    LaunchedEffect(key1 = "test") {
        viewModel.loadDocuments(getDocumentsRequest = GetDocumentsRequest(folder.DMFC_CD_FOLDER ?: ""))
    }

    Scaffold(topBar = {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.colorAccent))
                .padding(bottom = 5.dp)
        ) {
            // Shows selected count over total, e.g. 2 selected of 5 documents gives "(2/5)"; the
            // total falls back to 0 when no document list is available.
            SelectDocumentTopBar(toolbarTitle = "Select Documents : ${folder.DMFC_NM_FOLDER} (${listSelectedDocuments.size}/${listDocuments.value()?.documents?.size ?: 0})") {
                onCancelClick()
            }
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .background(colorResource(id = R.color.colorAccent))
            )

            // Each keystroke stores the text in the view model and filters the full document list
            // again. While documents are loading or have failed, filtering gives an empty list.
            SearchView(searchTextFieldValue.value.text,
                onTextChange = ShareDocumentsSearchChange(viewModel, searchTextFieldValue, listDocuments),
                onTextClear = {
                    searchTextFieldValue.value = TextFieldValue("")
                    ShareDocumentsClearSearch(viewModel, coroutineScope, listDocuments)()
                }
            )
        }
    }, bottomBar = {
        ShareDocumentsScreenBottomBar(onShareClick, onEmailClick, onHomeClick)
    }) {
        val modifier = Modifier.padding(it)

        // Display loading content
        LoadingContent(
            listDocuments.value is Loading<*>,
            {
                // Centred spinner shown in the Loading case, filling the whole body so it sits in
                // the middle of the screen.
                Column(
                    modifier = Modifier.fillMaxSize(), verticalArrangement =
                    Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            },
            listDocuments.value is Loading<*>,
            {
                // The refresh action reloads the same folder request used on entry, launched in
                // the screen's coroutine scope.
                coroutineScope.launch {
                    viewModel.loadDocuments(
                        getDocumentsRequest = GetDocumentsRequest(folder.DMFC_CD_FOLDER ?: "")
                    )
                }
            },
            {
                // Clicking a document toggles its selection (matched by DMFD_CD_DM_DOC in the view
                // model, so a document from a fresh search result still counts as selected).
                ShareDocumentsSearchResults(viewModel, listSearchedDocuments)()
            },
            true
        )
    }
}

/**
 * Plain app bar whose only action is the close icon, which reports back through onCancelClick.
 */
@Composable
fun SelectDocumentTopBar(toolbarTitle: String, onCancelClick: () -> Unit) {
    // The title is a single Text in body1 style, so a long folder name and count share one line
    // with the default overflow.
    TopAppBar(title = {
        Text(
            text = toolbarTitle, style = MaterialTheme.typography.body1
        )
    }, navigationIcon = {

        IconButton(modifier = Modifier
            .width(40.dp)
            .height(40.dp), onClick = {
            onCancelClick()
        }) {
            Icon(
                Icons.Filled.Close, contentDescription = "Close app",
                modifier = Modifier.size(32.dp)
            )
        }

    }, backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary, elevation = 12.dp
    )
}

/**
 * SpaceBetween on the outer Row pushes the share and email group to the start and the home button
 * to the far end.
 */
@Composable
fun ShareDocumentsScreenBottomBar(
    onShareClick: () -> Unit,
    onEmailClick: () -> Unit, onHomeClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary))
    ) {
        // Share and email sit together so both selection-guarded actions are adjacent; each button
        // only forwards to its callback.
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            IconButton(modifier = Modifier.padding(
                horizontal = getSdp(2)
            ), onClick = {
                onShareClick()
            }) {
                Icon(
                    Icons.Filled.Share, contentDescription = "Share",
                    modifier = Modifier.size(30.dp)
                )
            }
            IconButton(modifier = Modifier.padding(
                horizontal = getSdp(2)
            ), onClick = {
                onEmailClick()
            }) {
                Icon(
                    Icons.Filled.MailOutline, contentDescription = "Email",
                    modifier = Modifier.size(30.dp)
                )
            }
        }
        // Home uses an app drawable rather than a material icon, at the same 30dp size as the
        // other buttons.
        IconButton(modifier = Modifier.padding(
            horizontal = getSdp(2)
        ), onClick = {
            onHomeClick()
        }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_home),
                contentDescription = "Home",
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

/**
 * Lays out a lazy list with one SelectDocumentItem per document, addressed by index into the given
 * list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShareDocumentScreenContent(
    listDocuments: List<Document>,
    onDocumentClick: (Document) -> Unit, viewModel: ShareDocumentScreenViewModel
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        stickyHeader {}
        // Items are keyed only by position, so when the list is refiltered rows are matched to new
        // documents by index.
        items(listDocuments.size) {
            SelectDocumentItem(
                listDocuments[it], onDocumentClick, viewModel = viewModel
            )
        }
    }
}

/**
 * Draws one document row with icon, bold name, description and last-updated text, and marks it
 * when selected.
 */
@Composable
fun SelectDocumentItem(
    item: Document, onDocumentClick: (Document) -> Unit,
    viewModel: ShareDocumentScreenViewModel
) {
    val listSelectedDocuments by
    viewModel.collectAsState(ShareDocumentsScreenState::listSelectedDocuments)
    // Selection is decided by matching the document code, not object identity, so an equal
    // document from a new list still shows as selected.
    val selected = listSelectedDocuments.any { it.DMFD_CD_DM_DOC == item.DMFD_CD_DM_DOC }

    // Selected rows get a semi-transparent grey (alpha 0x99), others plain white.
    val backgroundColor = if (selected) Color(0x99A2A0A0) else Color.White

    // Modifier order matters: the 16dp padding is applied first, so the tap area and the
    // background colour cover only the inner content, not the padded margin.
    val mod = Modifier.padding(
        16.dp

    ).clickable {
        onDocumentClick(item)
    }.background(color = backgroundColor)
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier =
        mod
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                DocumentItemIcon()
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Null name, description or date fields are shown as empty text rather than
                    // hiding the line, so every row keeps three lines.
                    Text(
                        text = item.DMFD_NM_DM_DOC ?: "", style = TextStyle(
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        ),
                    )
                    Text(
                        text = item.DMFD_DS_DM_DOC ?: "", style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        ),
                    )
                    Text(
                        text = item.DMFD_DT_LASTUPDATED ?: "", style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        ),
                    )
                }
            }
        }

        // The divider is inside the padded column, so it spans the inner width and takes the row's
        // background.
        MyAppDivider(colorResource(id = R.color.colorAccent))
    }
}


/**
 * Starts fetching the selected documents when shown and displays the progress content until the
 * user dismisses it.
 */
@Composable
fun FetchListDocumentsProgressDialog(
    onDismiss: () -> Unit,
    viewModel: ShareDocumentScreenViewModel
) {
    val fetchListDocumentsResponse =
    viewModel.collectAsState(ShareDocumentsScreenState::fetchListDocumentsResponse)
    val listSelectedDocuments by
    viewModel.collectAsState(ShareDocumentsScreenState::listSelectedDocuments)

    // Runs once per appearance of the dialog, using the selection as it was at that moment; since
    // the dialog leaves the composition when hidden, reopening it fetches again.
    LaunchedEffect("test") {
        viewModel.fetchListDocuments(FetchDocumentsListRequest(listSelectedDocuments))
    }
    // Back press or an outside tap goes through the same onDismiss as the content, which is where
    // the caller reads the fetched files.
    Dialog(onDismissRequest = {
        onDismiss()
    }) {
        // Draw a rectangle shape with rounded corners inside the dialog
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ) {
            // The content receives the Async response as State so it can react to its progress and
            // offer dismissal.
            FetchListDocumentsProgressContent(onDismiss, fetchListDocumentsResponse)()
        }
    }
}

/**
 * Shows the package dialog, passing the selection, the package name text and the package response
 * from the view model to the dialog content.
 */
@Composable
fun ShareDocumentPackageDialog(onConfirmClicked: (File) -> Unit, onDismiss: () -> Unit,
                               viewModel: ShareDocumentScreenViewModel
) {

    // These values are passed as State objects rather than unwrapped, so the content reads their
    // current values when it recomposes.
    val listSelectedDocuments =
    viewModel.collectAsState(ShareDocumentsScreenState::listSelectedDocuments)
    val fetchDocumentResponse = viewModel.collectAsState(
        ShareDocumentsScreenState::fetchDocumentPackageResponse
    )
    val packageNameText = viewModel.collectAsState(ShareDocumentsScreenState::packageNameText)
    val coroutineScope = rememberCoroutineScope()
    // A dismiss request only calls onDismiss; the caller uses it to clear the dialog flag without
    // sharing anything.
    Dialog(onDismissRequest = onDismiss) {
        // Draw a rectangle shape with rounded corners inside the dialog
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ) {
            // onConfirmClicked receives the package File; the caller hides the dialog before
            // passing the file on to onFileShare.
            ShareDocumentPackageDialogContent(
                packageNameText, viewModel, onDismiss, fetchDocumentResponse,
                onConfirmClicked, coroutineScope, listSelectedDocuments
            )
        }
    }
}
