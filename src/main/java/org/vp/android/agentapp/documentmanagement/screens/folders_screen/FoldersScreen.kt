/*
 * Draws the document folders screen and the DocuSign login and error dialogs that can sit on top
 * of it. FoldersScreen reads dialog flags and the login result from FoldersScreenViewModel, then
 * always composes DocumentFoldersScreen underneath. DocumentFoldersScreen reads the full and
 * searched folder lists from AddNewFolderViewModel and hands them to a Scaffold with a search top
 * bar and an icon bottom bar. Each folder becomes one clickable DocumentFolderItem row, and taps
 * are passed back up through onFolderClick. DocuSignLoginDialog watches the login result and
 * reports success, while the parent closes the dialog through the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.login.DocuSignLoginResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderWithFoldersState
import org.vp.android.agentapp.documentmanagement.screens.common.FolderItemIcon
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

/**
 * Routes each user action out through the callbacks it is given. The dialogs are chosen by state
 * flags held in FoldersScreenViewModel, so the dialogs themselves never close on their own.
 */
@Composable
fun FoldersScreen(
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onAddClick:()-> Unit,
    onPackagesClick:()->Unit,
    onFoldersClick: (Folder) -> Unit,
    onDocuSignLoginSuccess:()->Unit,
    viewModel: AddNewFolderViewModel,
    foldersScreenViewModel: FoldersScreenViewModel,
    onOkClick:(String) -> Unit
) {
    // Each delegated value recomposes this function when its state property changes, so the dialog
    // branch below is re-evaluated on every flag change.
    val showDocuSignLoginDialog by foldersScreenViewModel.collectAsState(FoldersScreenState::docuSignLoginDialogOpen)
    val showDocuSignErrorDialog by foldersScreenViewModel.collectAsState(FoldersScreenState::showDocuSignFailErrorDialog)
    val docuSignLoginResponse by foldersScreenViewModel.collectAsState(FoldersScreenState::docuSignLoginResponse)
    
    // The login dialog takes priority. If both flags are true, only the login dialog is shown, and
    // the error dialog appears once the login flag is cleared.
    if (showDocuSignLoginDialog) {
        DocuSignLoginDialog(
            onLoginSuccess ={
                foldersScreenViewModel.showHideDocuSignLoginDialog(false)
                onDocuSignLoginSuccess.invoke()
            },
            onDismiss = {
                foldersScreenViewModel.showHideDocuSignLoginDialog(false)
            },
            viewModel = foldersScreenViewModel,
            onOkClick = onOkClick
        )
    }else if (showDocuSignErrorDialog){
        // The dialog text is the error message of the Fail held in docuSignLoginResponse, and a
        // null message shows as an empty string. Pressing OK asks the view model to show the login
        // dialog again, so the user can retry.
        SuccessDialog(
            title = "Sorry",
            message = (docuSignLoginResponse as Fail<DocuSignLoginResponse>).error.message?:"",
            onOkClick = {
                foldersScreenViewModel.showHideDocuSignLoginDialog(true)
            }
        )

    }


    // This is composed after the dialogs, regardless of either flag, so the folder list stays in
    // place behind any open dialog.
    DocumentFoldersScreen(
        onBackClick= onBackClick,
        onHomeClick = onHomeClick,
        onAddClick=onAddClick,
        onPackagesClick=onPackagesClick,
        onFolderClick = onFoldersClick,
        viewModel = viewModel
    )
}

/**
 * Gives the three collected states to child builders instead of their values, so those children
 * read the current value when they compose.
 */
@Composable
fun DocumentFoldersScreen(
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onAddClick:()-> Unit,
    onPackagesClick:()->Unit,
    onFolderClick: (Folder) -> Unit,
    viewModel: AddNewFolderViewModel
) {

    val coroutineScope = rememberCoroutineScope()
    val uiState = viewModel.collectAsState()
    val listSearchedFolders = viewModel.collectAsState(AddNewFolderWithFoldersState::listSearchFolders)
    val folders = viewModel.collectAsState(AddNewFolderWithFoldersState::listFolders)
    // This is seeded from searchViewText only on first composition. remember has no key, so later
    // changes to searchViewText do not reach the search field.
    val searchTextFieldValue = remember {  mutableStateOf(
        TextFieldValue(uiState.value.searchViewText)
    )}

    MyApplicationTheme {


        // FoldersContent(...) and DocumentFoldersScreenBody(...) are called and their results
        // invoked at once, so both must return composable functions. The body also receives the
        // Scaffold's inner padding through it.
        Scaffold(
            topBar = {
                FoldersContent(onBackClick, uiState, searchTextFieldValue, viewModel, coroutineScope)()
            },
            bottomBar = {
                DocumentsFolderScreenBottomBar(
                    onAddClick = onAddClick,
                    onPackagesClick = onPackagesClick,
                    onHomeClick = onHomeClick
                )
            },

            content = {
                DocumentFoldersScreenBody(folders, coroutineScope, viewModel, onFolderClick, listSearchedFolders)(it)
            })
    }
}

/**
 * Holds the Add and Packages buttons and the Home button. Each button only forwards its click to
 * the matching callback.
 */
@Composable
fun DocumentsFolderScreenBottomBar(
    onAddClick: () -> Unit,
    onPackagesClick: () -> Unit,
    onHomeClick: () -> Unit
){

    // SpaceBetween with two children pushes the Add/Packages group to the start edge and the Home
    // button to the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary))
        ,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ){
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            IconButton(
                onClick = onAddClick,
                modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
            ) {

                    // Color.Unspecified leaves the drawable's own colours untouched instead of
                    // applying the content colour, and the same is true for the other two icons.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_notes_icon),
                        contentDescription = "Add",
                        tint = Color.Unspecified
                    )

            }

            IconButton(
                onClick = onPackagesClick,
                modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
            ) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_packages),
                    contentDescription = "Packages",
                    tint = Color.Unspecified
                )
            }

        }

        IconButton(
            onClick = onHomeClick,
            modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
        ) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_home),
                    contentDescription = "Home",
                    tint = Color.Unspecified
                )

        }

        }


}
/**
 * Shows a title and a back arrow on the accent colour. Pressing the arrow calls onBackClick.
 */
@Composable
fun DocumentsFolderScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit
){

    // The title is wrapped in a full-width Row with Center arrangement, so it is centred in the
    // space left after the navigation icon, not centred on the whole bar.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = toolbarTitle,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.width(40.dp).height(40.dp)
            ) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_back_arrow_black),
                    contentDescription = "Back",
                    tint = MaterialTheme.colors.onPrimary
                )
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor =  MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}


/**
 * The opt-in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentFoldersScreenContent(listFolders: List<Folder>, onFolderClick: (Folder) -> Unit) {

    // The bottom padding of getSdp(40) keeps the last rows clear of content that overlaps the
    // bottom of the list. Rows are created lazily, one DocumentFolderItem per element of
    // listFolders, in list order.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = getSdp(40))
        ,
        content = {
            stickyHeader {

            }
            items(listFolders){ folder ->
                DocumentFolderItem(folder, onFolderClick)
            }
        })
}

/**
 * Null name, description or count fields show as empty text rather than failing.
 */
@Composable
fun DocumentFolderItem(folder: Folder, onFolderClick: (Folder)-> Unit) {
    // Padding comes before clickable in the chain, so the 16dp margin around the row does not
    // respond to taps. Only the inner area calls onFolderClick with this folder.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable { onFolderClick.invoke(folder) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights of 5 and 1 split the row's width 5:1. For example, on a 360dp wide row the
            // name column gets 300dp and the count with its arrow gets 60dp.
            Row(
                modifier = Modifier.weight(5f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                FolderItemIcon()
                Spacer(modifier = Modifier.width(getSdp(20)))

                Column(
                      horizontalAlignment = Alignment.Start
                ){

                    Text(text = folder.DMFC_NM_FOLDER ?: "")
                    // The second line and its 5dp gap are added only when DMFC_DS_ARGS1 is neither
                    // null nor empty. As a result, folders without it render one line shorter.
                    if (folder.DMFC_DS_ARGS1.isNullOrEmpty().not()) {
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(text = folder.DMFC_DS_ARGS1 ?: "")
                    }


                      Spacer(modifier = Modifier.height(getSdp(10)))
                }

            }

        // This narrow column shows the count text followed by a forward arrow. The arrow is
        // centred vertically against the count.
        Row(
            modifier = Modifier.weight(1f)
            ,horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Text(text = folder.DOCUMENT_COUNT ?: "")


                // The arrow drawable is recoloured to colorAccent by the tint filter, whatever its
                // own colours are.
                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_arrow_forward_ios_24),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.colorAccent))
                )

        }

        }

            // The divider sits inside the padded column, below the row, so it is indented by the
            // same 16dp as the row content.
            MyAppDivider(color = colorResource(id = R.color.colorAccent))

    }

}

/**
 * Shows the login form inside a Dialog and reports a successful login through onLoginSuccess.
 * Closing the dialog is left to the caller's callbacks.
 */
@Composable
fun DocuSignLoginDialog(
    onLoginSuccess: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: FoldersScreenViewModel,
    onOkClick: (String) -> Unit
) {

    // Only loginResponse and docuSignValidateAccountResponse are used further down in this
    // function.
    val loginResponse by viewModel.collectAsState(FoldersScreenState::docuSignLoginResponse)
    val email by viewModel.collectAsState(FoldersScreenState::docuSignEmail)
    val password by viewModel.collectAsState(FoldersScreenState::docuSignPassword)
    val isPasswordVisible by viewModel.collectAsState(FoldersScreenState::isDocuSignPasswordVisible)
    val docuSignValidateAccountResponse by viewModel.collectAsState(FoldersScreenState::validateAccountResponse)

    val coroutineScope = rememberCoroutineScope()

    // Keyed on loginResponse, the effect restarts each time the response object changes and calls
    // onLoginSuccess only when it is a Success. In FoldersScreen that callback hides the dialog
    // and then calls onDocuSignLoginSuccess.
    LaunchedEffect(loginResponse) {
        if (loginResponse is Success) {
            onLoginSuccess()
        }
    }
    
    // onDismissRequest fires when the user presses back or taps outside the dialog. The dialog
    // then closes only because onDismiss clears the flag in the view model.
    Dialog(onDismissRequest = onDismiss) {
        MyApplicationTheme {
            DocuSignLoginDialogContent(
                docuSignValidateAccountResponse, onDismiss, onOkClick
            )
        }

    }
}


/**
 * Renders SearchView in the IDE preview with empty text and callbacks that do nothing, so typing
 * in the preview changes nothing.
 */
@Composable
@Preview(showBackground = true)
fun SearchViewPreview() {
    var text by remember { mutableStateOf(TextFieldValue("")) }
    SearchView(
        text = "",
        onTextChange = {

        },
        onTextClear = {

        }
    )
}

/**
 * Wraps DocumentFoldersScreenPreviewContent in the app theme so the preview picks up the same
 * colours and typography as the running screen.
 */
@Composable
@Preview(showBackground = true)
fun DocumentFoldersScreenPreview() {
    MyApplicationTheme {

        DocumentFoldersScreenPreviewContent()
    }
}
