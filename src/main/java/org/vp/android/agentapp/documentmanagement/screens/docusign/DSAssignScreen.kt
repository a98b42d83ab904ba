/*
 * Builds the Compose UI for assigning documents and recipients to a DocuSign envelope. It is
 * driven by a Mavericks view model, and each composable subscribes to single DSAssignScreenState
 * properties. AssignScreen reads the dialog fields and composes at most one dialog, chosen by a
 * fixed priority, then places a top bar, a bottom bar and the content in a Scaffold. The content
 * shows the loaded DocumentsWithSignersResponse as one LazyColumn with three headed sections:
 * candidate documents, summary documents and recipients. Only positions in the recipients section
 * accept a dragged item, and getRealIndex turns list positions into recipient indexes before the
 * view model's moveItems runs. Row composables start fetches or saves in coroutines on
 * MyDispatchers.IO, and the view model's showHide functions open dialogs that their callbacks
 * close again with null or false.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import java.io.File
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.common.SignatorItemIcon
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.rememberReorderableLazyListState
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.reorderable
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme
import timber.log.Timber

// Entry point of the assign screen: passes the callbacks on to AssignScreen and
// lets a picked document toggle the selected-docs dialog in the view model.
@Composable
fun DSAssignScreen(
    onManageClick: () -> Unit,
    onHomeClick: () -> Unit,
    viewModel: DSAssignScreenViewModel,
    navigateToViewDocScreen: (String?, File?) -> Unit,
    onAddNoteClick: (DSRSUMMARY) -> Unit,
    onFindContactClick: (DSRSUMMARY) -> Unit,
    navigateToBack: () -> Unit,
    navigateToViewSignatureFragment: (DSDSummeryDoc?) -> Unit,
) {
    // The parameter types differ from AssignScreen's. A function taking String? and File? is
    // accepted where (String, File) -> Unit is expected, because Kotlin function types are
    // contravariant in their parameters; the nullable DSDSummeryDoc callback passes for the same
    // reason. A document picked from the summary list goes to showHideSelectedDocsDialog, which
    // AssignScreen calls again with null when that dialog is dismissed.
    AssignScreen(
        onManageClick = onManageClick,
        onHomeClick = onHomeClick,
        viewModel = viewModel,
        onBottomSheetItemClick = { it ->
            viewModel.showHideSelectedDocsDialog(it)
        },
        navigateToViewDocScreen = navigateToViewDocScreen,
        onAddNoteClick = onAddNoteClick,
        onFindContactClick = onFindContactClick,
        navigateToBack = navigateToBack,
        navigateToViewSignatureFragment = navigateToViewSignatureFragment
    )
}

// Collects the view model state, shows the dialog that matches the current state,
// and lays out the screen inside the app theme.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssignScreen(
    onManageClick: () -> Unit,
    onHomeClick: () -> Unit,
    viewModel: DSAssignScreenViewModel,
    onBottomSheetItemClick: (DSDSummeryDoc) -> Unit,
    navigateToViewDocScreen: (String, File) -> Unit,
    onAddNoteClick: (DSRSUMMARY) -> Unit,
    onFindContactClick: (DSRSUMMARY) -> Unit,
    navigateToBack: () -> Unit,
    navigateToViewSignatureFragment: (DSDSummeryDoc) -> Unit
) {
    // Each collectAsState call subscribes to one property of DSAssignScreenState, so a change
    // there recomposes the readers of that property. For the nullable dialog fields, null means
    // hidden.
    val showSelectedDocsDialog by viewModel.collectAsState(DSAssignScreenState::showSelectedDocsDialog)
    val showSuccessErrorDialog by viewModel.collectAsState(DSAssignScreenState::showSuccessErrorDialog)
    val showSubmitDocSignSuccessDialog by viewModel.collectAsState(DSAssignScreenState::showSubmitDocSignSuccessDialog)

    // Used only by the refresh action, so a pending refresh is cancelled if AssignScreen leaves
    // the composition.
    val scope = rememberCoroutineScope()
    // Kept as a State holder rather than a delegated value. It is read through value in the
    // Scaffold content, where the when subject binds it to docs so it can be smart cast to Success
    // and Fail.
    val response = viewModel.collectAsState(DSAssignScreenState::docsWithSignatorsResponse)
    // Folder and envelope are read here only to supply the two codes of the refresh request.
    val folder by viewModel.collectAsState(DSAssignScreenState::folder)
    val envelope by viewModel.collectAsState(DSAssignScreenState::envelope)
    // A Boolean rather than a nullable value, so its branch tests it directly and it ranks last in
    // the dialog chain.
    val showDocuSignSubmitDialog by viewModel.collectAsState(DSAssignScreenState::showDocuSignSubmitDialog)

    // The chain gives a fixed priority: the options dialog, then the success or error message,
    // then the submit-success message, then the submit confirmation. When two are set, only the
    // first shows. For example, a message reported by onRemoveFromPackageComplete while the
    // options dialog is still set appears only once showSelectedDocsDialog is back to null.
    if (showSelectedDocsDialog != null) {
        // The let repeats the null check because a property delegated with by cannot be smart
        // cast, and it hands the non-null document to the dialog. Viewing signators clears the
        // selection before navigating, so the options dialog is already closed when navigation
        // happens.
        showSelectedDocsDialog?.let { doc ->
            SelectedDocumentOptionsDialog(
                onDismiss = { viewModel.showHideSelectedDocsDialog(null) },
                doc,
                viewModel = viewModel,
                onViewSignators = {
                    viewModel.showHideSelectedDocsDialog(null)
                    navigateToViewSignatureFragment(it)
                },
                onRemoveFromPackageComplete = { msg, isSuccess ->
                    viewModel.showHideSuccessErrorDialog(Pair(msg, isSuccess))
                }
            )
        }
    } else if (showSuccessErrorDialog != null) {
        // The pair holds a message and a success flag. This dialog shows only the message under an
        // empty title, and OK clears the whole pair.
        showSuccessErrorDialog?.let { pair ->
            SuccessDialog(
                title = "",
                message = pair.first,
                onOkClick = { viewModel.showHideSuccessErrorDialog(null) }
            )
        }
    } else if (showSubmitDocSignSuccessDialog != null) {
        // OK first clears the message in the view model and then leaves through navigateToBack, so
        // a successful submission ends on the previous screen.
        showSubmitDocSignSuccessDialog?.let { message ->
            SuccessDialog(
                title = "",
                message = message,
                onOkClick = {
                    viewModel.showHideSubmitDocSignSuccessDialog(null)
                    navigateToBack()
                }
            )
        }
    } else if (showDocuSignSubmitDialog) {
        // Opened by the bottom bar's submit button through
        // showHideSubmitDocSignSubmitDialog(true). A success message goes to the submit-success
        // field, and an error becomes a failure pair for the message branch. Both of those
        // branches rank above this one, so once either is set the confirmation dialog is no longer
        // composed.
        SubmitToDocuSignDialog(
            onDismiss = { viewModel.showHideSubmitDocSignSubmitDialog(false) },
            viewModel,
            onSuccess = { viewModel.showHideSubmitDocSignSuccessDialog(it) },
            onError = { viewModel.showHideSuccessErrorDialog(Pair(it, false)) },
        )
    }

    // Only the screen itself is wrapped in the app theme; the dialogs above are composed before
    // and outside this wrapper.
    MyApplicationTheme {
        Scaffold(
            topBar = {
                DSAssignScreenTopBar(
                    toolbarTitle = "Assign Documents",
                    onBackClick = onManageClick,
                    onRefreshClick = {
                        // Reloads the envelope's documents and recipients from the server.
                        scope.launch(MyDispatchers.IO) {
                            // The request uses the folder and envelope codes, each falling back to
                            // an empty string while still null. The coroutine runs on the IO
                            // dispatcher in the composition's scope, so it is cancelled if
                            // AssignScreen leaves the composition.
                            viewModel.getDocsAndSignators(
                                DSFetchEnvelopeRequest(folder?.DMFC_CD_FOLDER ?: "", envelope?.DSE_CD_ENVELOPE ?: "")
                            )
                        }
                    }
                )
            },
            bottomBar = {
                DSAssignScreenBottomBar(
                    onHomeClick = onHomeClick,
                    onSubmitClick = { viewModel.showHideSubmitDocSignSubmitDialog(true) }
                )
            },
            content = {
                // The documents and recipients show once loaded; until then a spinner, and on a
                // failure its message.
                when (val docs = response.value) {
                    is Success -> Box(modifier = Modifier.padding(it)) {
                        // docs() unwraps the Success value. Recipient-update results become
                        // message pairs with true or false. A cover sheet result with an empty
                        // message shows nothing, while a clear result always shows its message.
                        // moveItems forwards the whole Success async together with the two indexes
                        // to the view model, and onRefreshDocuments is an empty lambda here.
                        DSAssignScreenContent(
                            response = docs(),
                            viewModel = viewModel,
                            onUpdateRecipientSuccess = { msg -> viewModel.showHideSuccessErrorDialog(Pair(msg, true)) },
                            onUpdateRecipientFail = { msg -> viewModel.showHideSuccessErrorDialog(Pair(msg, false)) },
                            onRefreshDocuments = {},
                            showSelectedDocumentOptionsDialog = onBottomSheetItemClick,
                            navigateToViewDocScreen = navigateToViewDocScreen,
                            onAddNoteClick = onAddNoteClick,
                            onFindContactClick = onFindContactClick,
                            onLoadFromCoversheetComplete = { msg, isSuccess ->
                                if (msg.isNotEmpty()) viewModel.showHideSuccessErrorDialog(Pair(msg, isSuccess))
                            },
                            onClearComplete = { msg, isSuccess -> viewModel.showHideSuccessErrorDialog(Pair(msg, isSuccess)) },
                            moveItems = { fromIndex, toIndex -> viewModel.moveItems(fromIndex, toIndex, docs) }
                        )
                    }
                    is Fail -> Text(
                        text = docs.error.message ?: "Unable to connect to server",
                        modifier = Modifier.padding(it).padding(16.dp)
                    )
                    else -> FullScreenLoading()
                }
            },
        )
    }
}

/**
 * Draws the accent-coloured app bar with 12.dp elevation. With no back callback the row is centred
 * instead of spread, so a given refresh button sits centred beside the title rather than at the
 * end. With neither callback, only the centred title remains.
 */
@Composable
fun DSAssignScreenTopBar(toolbarTitle: String, onBackClick: (() -> Unit)? = null, onRefreshClick: (() -> Unit)? = null) {
    // Only the title slot is filled: back and refresh, when given, sit at the two ends of the
    // full-width Row, so the title stays centred across the bar.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (onBackClick == null) Arrangement.Center else Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Composed only when a back callback exists; AssignScreen passes onManageClick
                // here, so back returns through the manage callback.
                if (onBackClick != null) IconButton(onClick = onBackClick) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
                }
                Text(text = toolbarTitle, style = MaterialTheme.typography.body1)
                // AssignScreen always supplies a refresh callback, so the icon appears on this
                // screen's bar.
                if (onRefreshClick != null) IconButton(onClick = onRefreshClick) {
                    Icon(imageVector = Icons.Filled.Refresh, contentDescription = "Refresh")
                }
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = androidx.compose.material.MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * Right-aligns a submit button and a home button on the primary colour; both act only through the
 * callbacks they are given.
 */
@Composable
fun DSAssignScreenBottomBar(onHomeClick: () -> Unit, onSubmitClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Opens the submit dialog; the label and arrow are those of the screen's submit button.
        TextButton(onClick = onSubmitClick) {
            Text(
                text = "Submit To DocuSign",
                style = TextStyle(color = MaterialTheme.colors.onPrimary, fontSize = 12.textSdp)
            )
            // A decorative arrow with no content description, since the text beside it already
            // labels the button.
            Icon(
                modifier = Modifier.size(15.sdp),
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary
            )
        }
        // The home image takes its accessibility label from the quick_access string resource.
        IconButton(
            onClick = { onHomeClick() },
            modifier = Modifier.padding(start = 2.sdp, end = 2.sdp), content = {
                Image(
                    painter = painterResource(id = R.drawable.ic_home),
                    contentDescription = stringResource(id = R.string.quick_access)
                )
            }
        )
    }

}

/**
 * Shows the loaded documents and recipients as a Save strip above one reorderable LazyColumn. The
 * response parameter supplies the list contents and the counts used for index mapping. The view
 * model fields collected below feed the rows and the save action. Drag moves are translated from
 * list positions to recipient indexes before moveItems is called.
 */
@Composable
fun DSAssignScreenContent(
    response: DocumentsWithSignersResponse,
    viewModel: DSAssignScreenViewModel,
    onUpdateRecipientSuccess: (signers: String) -> Unit,
    onUpdateRecipientFail: (signers: String) -> Unit,
    onRefreshDocuments: () -> Unit,
    showSelectedDocumentOptionsDialog: (DSDSummeryDoc) -> Unit,
    navigateToViewDocScreen: (DocName: String, DocPath: File) -> Unit,
    onAddNoteClick: (DSRSUMMARY) -> Unit,
    onFindContactClick: (DSRSUMMARY) -> Unit,
    onLoadFromCoversheetComplete: (CoversheetString: String, LoadActive: Boolean) -> Unit,
    onClearComplete: (CoversheetString: String, LoadActive: Boolean) -> Unit,
    moveItems: (fromIndex: Int, toIndex: Int) -> Unit
) {

    // One scope shared by the Save button and every row builder below, tied to this composable's
    // time in the composition.
    val coroutineScope = rememberCoroutineScope()

    // Viewmodels Data
    val folder = viewModel.collectAsState(DSAssignScreenState::folder)
    // Each field is collected separately, so a change to one field only recomposes readers of that
    // field. The State holders are handed to the row contents, which read them when they need.
    val envelope = viewModel.collectAsState(DSAssignScreenState::envelope)
    // Delegated because it is read only here, to swap the Save label for a spinner while an update
    // is Loading.
    val updateRecipientResponse by viewModel.collectAsState(DSAssignScreenState::updateRecipientResponse)
    val selectedDocumentResponse = viewModel.collectAsState(DSAssignScreenState::createSignatureDocResponse)
    val selectedDocument = viewModel.collectAsState(DSAssignScreenState::selectedDocument)
    // Holds the same field that AssignScreen unwrapped into response, but as an Async State
    // holder. The save action and the recipient rows get it in that form.
    val docsWithSignersResponse = viewModel.collectAsState(DSAssignScreenState::docsWithSignatorsResponse)
    // The cover sheet signers result. Each recipient row reads it, and SignatorItem shows a
    // spinner in place of its fields while it is Loading.
    val coversheetData = viewModel.collectAsState(DSAssignScreenState::getSignatorsResponse)


    // List positions include the header rows, so they are mapped to indexes within the data lists
    val state = rememberReorderableLazyListState(onMove = { a, b ->
        Timber.tag("Drag").v("a: $a, b: $b")

        Timber.tag("Drag")
            .v("docs: ${response.DS_CANDIDATE_DOCS?.size}, summery: ${response.DSD_SUMMARY?.size}")

        val fromIndex = a.index.getRealIndex(
            response.DS_CANDIDATE_DOCS?.size ?: 0,
            response.DSD_SUMMARY?.size ?: 0
        )
        val toIndex = b.index.getRealIndex(
            response.DS_CANDIDATE_DOCS?.size ?: 0,
            response.DSD_SUMMARY?.size ?: 0
        )

        Timber.tag("Drag").v("fromIndex: $fromIndex, toIndex: $toIndex")
        moveItems(fromIndex, toIndex)
    }, canDragOver = { a ->
        // Only positions within the recipients list accept a dragged item
        val index = a.index.getRealIndex(
            response.DS_CANDIDATE_DOCS?.size ?: 0,
            response.DSD_SUMMARY?.size ?: 0
        )
        index >= 0 && index < (response.DSR_SUMMARY ?: arrayListOf()).size
    })


    // A bottom padding of 40.sdp keeps space free below the list, and the light grey background
    // shows between the white rows.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 40.sdp)
        .background(colorResource(id = R.color.light_gray)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {


        // A white strip holding only the centred Save button.
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(5.sdp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {


            // The helper takes the failure callback before the success callback. While
            // updateRecipientResponse is Loading the label becomes a spinner, and the button has
            // no enabled flag, so it stays tappable.
            TextButton(onClick = {
                coroutineScope.launch(MyDispatchers.IO) {
                    // docsWithSignersResponse is read when the coroutine runs, so every recipient
                    // as edited so far is saved to the envelope.
                    updateAllRecipientsAndCollect(
                        viewModel,
                        docsWithSignersResponse,
                        envelope,
                        onUpdateRecipientFail,
                        onUpdateRecipientSuccess
                    )
                }
            }) {
                // Styling
                if (updateRecipientResponse is Loading) CircularProgressIndicator(color = colorResource(id = R.color.colorAccent))
                else Text(
                    text = "Save",
                    style = TextStyle(
                        color = Color.Blue, fontSize = 12.textSdp
                    )
                )
            }


        }



        // The modifier and the list share the same reorderable state, so drag gestures and scroll
        // positions refer to the same items. Positions count the headers. With 2 candidate
        // documents and 1 summary document: position 0 is the first header, 1 and 2 the documents,
        // 3 the second header, 4 the summary document, 5 the recipients header and 6 the first
        // recipient. getRealIndex maps position 6 to 0.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.light_gray))
                .reorderable(state), state = state.listState
        ) {


            // Rendering DS Candidate Documents
            item {
                // The first header sits at list position 0. It is one of the three header items
                // that getRealIndex subtracts along with the two section sizes.
                Text(text = "DS Candidate Documents",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 5.sdp,
                            end = 5.sdp,
                            top = 10.sdp,
                            bottom = 2.sdp
                        ),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.textSdp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ))
            }
            // A null list becomes empty, so the header still shows with no rows under it. The drag
            // callbacks use 0 for the same missing list, which keeps their index mapping
            // consistent with the rows shown.
            val candidateDocs = response.DS_CANDIDATE_DOCS ?: arrayListOf()
            // The builder call returns a row-content function that is invoked at once with this
            // item scope and the row index. It receives the whole list, the shared scope and the
            // folder and envelope holders.
            items(candidateDocs.size) { index ->
                DSAssignDocumentItemContent(
                    candidateDocs, viewModel, navigateToViewDocScreen, 0, selectedDocumentResponse,
                    selectedDocument, coroutineScope, folder, envelope, onRefreshDocuments
                )(this, index)
            }



            // Rendering DS Summery Documents
            item {
                // The second header. Its position equals the candidate document count plus one,
                // for example 3 when there are two candidates.
                Text(text = "DS Summery Documents",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 5.sdp,
                            end = 5.sdp,
                            top = 10.sdp,
                            bottom = 2.sdp
                        ),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.textSdp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ))}
            // Summary documents, with null treated as empty. Each row can open the options dialog
            // through showSelectedDocumentOptionsDialog, which AssignScreen routes to the view
            // model.
            val summeryDocs = response.DSD_SUMMARY ?: arrayListOf()
            items(summeryDocs.size) { index ->
                DSAssignSelectedDocumentItemContent(
                    summeryDocs, showSelectedDocumentOptionsDialog, 0, viewModel, navigateToViewDocScreen
                )(this, index)
            }


            // Rendering DS Recipients
            item {
                Text(text = "DS Recipients",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 5.sdp,
                            end = 5.sdp,
                            top = 10.sdp,
                            bottom = 2.sdp
                        ),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.textSdp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ))
            }
            // A null list becomes empty. A recipient without a role gets the key "", and
            // LazyColumn rejects two items with the same key, so at most one row may lack a role.
            // Recipient rows also receive the reorderable state, the cover sheet result and the
            // note, contact, cover sheet and clear callbacks.
            val recipients = response.DSR_SUMMARY ?: arrayListOf()
            // Keys are the recipients' roles, which are unique within an envelope, so a row keeps
            // its identity while its fields are edited or it is dragged.
            items(recipients.size, key = DSAssignItemKeyAt({ (it as DSRSUMMARY).DSR_DS_ROLE ?: "" }, recipients)) { index ->
                DSAssignItemContent(
                    recipients, state, viewModel, onAddNoteClick, onFindContactClick, coroutineScope,
                    docsWithSignersResponse, onLoadFromCoversheetComplete, coversheetData, envelope,
                    folder, onClearComplete
                )(this, index)
            }

        }


    }


}

/**
 * A suspending forwarder used by DocumentItem's View button on the IO dispatcher;
 * documentItemFetchDocument does the fetch and the navigation.
 */
private suspend fun openDocument(
    viewModel: DSAssignScreenViewModel,
    item: Document,
    navigateToViewDocScreen: (String, File) -> Unit
) {
    documentItemFetchDocument(viewModel, item, navigateToViewDocScreen)
}

/**
 * One row for a folder Document: icon, name, description and update date, plus a View button.
 * While fetchDocumentResponse is Loading, the row click and every DocumentItem's View button are
 * disabled. Only the row whose code matches the selected document shows a spinner. For example,
 * with rows A and B, A selected and a fetch Loading, A shows a spinner and B shows a disabled View
 * label.
 */
@Composable
fun DocumentItem(
    item: Document,
    onDocumentClick: (Document) -> Unit,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    viewModel: DSAssignScreenViewModel,
    navigateToViewDocScreen: (String, File) -> Unit
) {
    val fetchDocumentResponse by viewModel.collectAsState(DSAssignScreenState::fetchDocumentResponse)
    val selectedDocument by viewModel.collectAsState(DSAssignScreenState::selectedDocument)
    val coroutineScope = rememberCoroutineScope()
    // The background is applied outside the padding and the clickable inside it. The white fill
    // therefore covers the padding, but taps register only within the padded content. A tap on the
    // row calls onDocumentClick, separately from the View button.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(
                start = 10.sdp,
                top = 10.sdp,
                end = 10.sdp,
                bottom = 0.dp
            )
            .clickable(
                enabled = enabled && fetchDocumentResponse !is Loading,
                onClick = {
                    onDocumentClick(item)
                }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // Candidate rows tint the document icon dark grey; summary rows use the accent
                // colour.
                DocumentItemIcon(colorTint = colorResource(id = R.color.dark_gray))
                Spacer(modifier = Modifier.width(20.dp))

                // Caps the text column at 150.sdp, so long names and descriptions wrap there
                // instead of crowding the View button.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.widthIn(max = 150.sdp)
                ) {
                    Text(
                        text = item.DMFD_NM_DM_DOC ?: "",
                        style = TextStyle(
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = item.DMFD_DS_DM_DOC ?: "",
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    // A missing date still shows the "Updated: " prefix with nothing after it.
                    Text(
                        text = "Updated: " + (item.DMFD_DT_LASTUPDATED ?: ""),
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

            // Launches the fetch on the IO dispatcher. Disabled when the caller passes isLoading
            // or any document fetch is Loading.
            TextButton(
                onClick = {
                    coroutineScope.launch(MyDispatchers.IO) {
                        openDocument(
                            viewModel,
                            item,
                            navigateToViewDocScreen
                        )
                    }
                },
                enabled = !isLoading && fetchDocumentResponse !is Loading
            ) {
                // The caller's isLoading takes precedence over the fetch state. Otherwise the
                // spinner needs both a Loading fetch and this row being the selected document.
                if (isLoading) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                } else if (fetchDocumentResponse is Loading
                    && selectedDocument?.DMFD_CD_DM_DOC == item.DMFD_CD_DM_DOC
                ) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                } else {
                    Text(
                        text = "View",
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 12.textSdp
                        )
                    )
                }
            }
        }


        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }

}

/**
 * A card for picking and sending a file, with every parameter defaulted so the preview renders
 * without arguments. Its header shows the document name or "Document not selected", on the accent
 * variant colour until fileStatus is true. Pick a file is always offered; the remove button, the
 * send button and the caller's isLoading spinner appear only when fileStatus is true.
 * isSendLoading is local: a send tap sets it and the effect below clears it.
 */
@Preview
@Composable
fun UploadDocument(
    fileStatus: Boolean = false,
    document: Document? = null,
    isLoading: Boolean = false,
    onUploadClick: () -> Unit = {},
    onSendClick: () -> Unit = {},
    onRemoveClick: () -> Unit = {}
) {
    var isSendLoading by remember { mutableStateOf(false) } // Track loading state
    val coroutineScope = rememberCoroutineScope()          // For launching coroutines

    // Reset loading state when document changes or file status changes
    LaunchedEffect(key1 = document, key2 = fileStatus) {
        // The effect restarts whenever document or fileStatus changes, and clears the send spinner
        // only when no document is set or the file is not ready. For example, after a send tap, a
        // caller that flips fileStatus to false clears it. If both keys stay the same, the spinner
        // stays.
        if (!fileStatus || document == null) {
            isSendLoading = false // Не показываем загрузку, пока не выбран документ и файл не готов
        }
    }
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(
                start = 10.sdp,
                top = 10.sdp,
                end = 10.sdp,
                bottom = 0.sdp
            )
            .shadow(2.dp, spotColor = Color.Black, shape = Shapes().medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The header turns white once a file is ready and uses the accent variant otherwise.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(color = if (fileStatus) Color.White else colorResource(id = R.color.colorAccent_alt_2))
                .padding(5.sdp)
                .fillMaxWidth()
        ) {
            Image(
                modifier = Modifier
                    .size(30.sdp)
                    .padding(5.sdp),
                painter = painterResource(id = R.drawable.document_icon),
                colorFilter = ColorFilter.tint(Color.White),
                contentDescription = "Folder"
            )
            Text(
                modifier = Modifier.padding(start = 5.sdp),
                text = document?.DMFD_NM_DM_DOC ?: "Document not selected",
                style = TextStyle(
                    fontSize = 13.textSdp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both halves of the action row use weight 2f, so they split the width equally. The
            // left half is clickable as a whole and calls onUploadClick.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .weight(2f)
                    .padding(8.sdp)
                    .clickable {
                        onUploadClick.invoke()
                    },
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    modifier = Modifier.size(25.sdp),
                    painter = painterResource(id = R.drawable.add_btn),
                    contentDescription = "Add"
                )
                Text(
                    modifier = Modifier.padding(5.sdp),
                    text = "Pick a file",
                    style = TextStyle(
                        fontSize = 12.textSdp,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic,
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                )
            }
            Row(
                modifier = Modifier
                    .weight(2f)
                    .padding(5.sdp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                if (fileStatus) {
                    // The caller's isLoading spinner sits beside the buttons and is independent of
                    // the local send spinner.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = colorResource(id = R.color.colorAccent),
                        )
                    }
                    // Removal goes straight to onRemoveClick with no confirmation step.
                    IconButton(onClick = {
                        onRemoveClick.invoke()
                    }) {
                        Image(
                            modifier = Modifier
                                .padding(3.sdp)
                                .size(15.sdp),
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = "delete file"
                        )
                    }
                    // Sets the local spinner first, then calls onSendClick inside a coroutine from
                    // the composition's scope.
                    IconButton(onClick = {
                        if (!fileStatus) {
                            return@IconButton
                        }
                        isSendLoading = true // Показываем загрузку перед запуском отправки
                        // Запускаем в корутине, чтобы UI не блокировался
                        coroutineScope.launch {
                            onSendClick.invoke()
                            // isSendLoading скроется сам в LaunchedEffect, когда fileStatus изменится на false
                        }
                    }) {
                        // The spinner replaces the arrow image, so the send button keeps its place
                        // in the row.
                        if (isSendLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.sdp),
                                color = colorResource(id = R.color.colorAccent),
                            )
                        } else {
                            Image(
                                modifier = Modifier
                                    .padding(3.sdp)
                                    .size(15.sdp),
                                painter = painterResource(id = R.drawable.ic_right_arrow),
                                contentDescription = "send file"
                            )
                        }
                    }
                }
            }
        }
    }
}

// Lays out one signatory's role, name, email, routing order and action buttons.
@Composable
fun SignatorItem(
    item: DSRSUMMARY,
    viewModel: DSAssignScreenViewModel,
    onAddNoteClick: (DSRSUMMARY) -> Unit,
    onFindContactClick: (DSRSUMMARY) -> Unit,
    onUpdateName: (String) -> Unit,
    onUpdateEmail: (String) -> Unit,
    onUpdateOrder: (String) -> Unit,
    onLoadFromCoversheetClick: () -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every SignatorItem reads the same cover sheet field. While it is Loading, all recipient rows
    // show a spinner in place of their fields, and only the divider remains.
    val coversheetState = viewModel.collectAsState(DSAssignScreenState::getSignatorsResponse)
    // Seeded from the item and kept across recompositions until the item's value changes (a
    // reload, or a signer loaded from the cover sheet); a null field starts as empty text.
    val nameFieldValue = remember(item.DSR_DS_NAME) { mutableStateOf(TextFieldValue(item.DSR_DS_NAME ?: "")) }
    val emailFieldValue = remember(item.DSR_DS_EMAIL) { mutableStateOf(TextFieldValue(item.DSR_DS_EMAIL ?: "")) }
    val orderFieldValue = remember(item.DSR_INT_ROUTINGORDER) { mutableStateOf(TextFieldValue(item.DSR_INT_ROUTINGORDER ?: "")) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier.padding(getSdp(5)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        if (coversheetState.value is Loading) {
            CircularProgressIndicator(
                color = colorResource(R.color.colorAccent)
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The role is shown as a plain label and cannot be edited here.
                    Text(
                        text = item.DSR_DS_ROLE ?: "",
                        color = Color.Black,
                        fontSize = getTextSdp(8)
                    )
                    SignatorItemIcon(
                        colorResource(R.color.dark_gray)
                    )
                }
                Spacer(modifier = Modifier.width(getSdp(2)))

                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The field is seeded from the item, not from nameFieldValue. DSTextField
                    // keeps its own copy keyed on this text, so typed text is replaced when the
                    // item's name changes. nameFieldValue mirrors each keystroke and is what
                    // onUpdateName receives.
                    val name = item.DSR_DS_NAME ?: ""
                    DSTextField(
                        text = name,
                        onValueChange = { nameFieldValue.value = TextFieldValue(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Both branches report the current text, so any focus change on
                                // this field sends the latest name to the caller.
                                if (it.isFocused) {
                                    onUpdateName(nameFieldValue.value.text)
                                } else {
                                    onUpdateName(nameFieldValue.value.text)
                                }
                            }
                            .focusable(),
                        hint = "Name",
                        onDone = { focusManager.clearFocus() }
                    )
                    val email = item.DSR_DS_EMAIL ?: ""
                    DSTextField(
                        text = email,
                        onValueChange = { emailFieldValue.value = TextFieldValue(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Same as the name field: any focus change sends the typed email
                                // through onUpdateEmail.
                                if (it.isFocused) {
                                    onUpdateEmail(emailFieldValue.value.text)
                                } else {
                                    onUpdateEmail(emailFieldValue.value.text)
                                }
                            }
                            .focusable(),
                        hint = "Email Address",
                        onDone = { focusManager.clearFocus() }
                    )
                }
                Spacer(modifier = Modifier.width(getSdp(2)))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The routing order is handled as text; nothing here checks that it is a
                    // number.
                    val routingOrder = item.DSR_INT_ROUTINGORDER ?: ""
                    DSTextField(
                        text = routingOrder,
                        onValueChange = { orderFieldValue.value = TextFieldValue(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Any focus change sends the typed order through onUpdateOrder.
                                if (it.isFocused) {
                                    onUpdateOrder(orderFieldValue.value.text)
                                } else {
                                    onUpdateOrder(orderFieldValue.value.text)
                                }
                            }
                            .focusable(),
                        hint = "Not. Order",
                        onDone = { focusManager.clearFocus() }
                    )
                    // Passes the whole recipient to onAddNoteClick.
                    TextButton(
                        onClick = { onAddNoteClick(item) }
                    ) { Text(stringResource(R.string.add_note), fontSize = getTextSdp(8)) }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Passes the whole recipient to onFindContactClick.
                TextButton(
                    onClick = { onFindContactClick(item) }
                ) { Text(stringResource(R.string.find_conta), fontSize = getTextSdp(8)) }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The cover sheet and clear callbacks take no argument; the caller binds them
                    // to this row.
                    TextButton(
                        onClick = onLoadFromCoversheetClick
                    ) { Text(stringResource(R.string.load_coversheet), fontSize = getTextSdp(8)) }
                    TextButton(
                        onClick = onClearClick
                    ) { Text(stringResource(R.string.clear), fontSize = getTextSdp(8)) }
                }
            }
        }
        // The divider is drawn even while the cover sheet loads.
        MyAppDivider(colorResource(R.color.colorAccent))
    }
}

/**
 * Wraps a Material TextField with a Done IME action that calls onDone, a fixed background colour
 * with transparent indicator lines, and the hint as placeholder. A 5 sdp spacer follows every
 * field.
 */
@Composable
fun DSTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    hint: String,
    fontSize: TextUnit = getTextSdp(8),
    onDone: () -> Unit
) {
    // The text is taken again whenever the caller's text changes; otherwise changes come only
    // from user input
    var textFieldValue by remember(text) { mutableStateOf(TextFieldValue(text)) }
    // Only the String is handed to TextField, so textFieldValue stores text alone. Each change is
    // forwarded to the caller before the local copy updates.
    TextField(
        value = textFieldValue.text,
        onValueChange = {
            onValueChange(it)
            textFieldValue = TextFieldValue(it)
        },
        modifier = modifier,
        keyboardActions = KeyboardActions(onDone = {
            onDone()
        }),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done,
        ),
        textStyle = TextStyle(            fontSize = fontSize
        ),
        colors = TextFieldDefaults.textFieldColors(
            textColor       = Color.Black,            backgroundColor = Color(0xFFEFEFEF),            cursorColor = Color.Black,            focusedIndicatorColor   = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,            disabledIndicatorColor  = Color.Transparent,
            leadingIconColor        = Color.Black,
            trailingIconColor       = Color.Black,

            ),
        placeholder = { Text(hint, style = TextStyle(    color         = Color.Gray, fontSize      = getTextSdp(8))) },

        )
    Spacer(modifier = Modifier.height(getSdp(5)))
}

// One document row: name, description and update date, with a "View" button that
// shows a progress indicator while this document is being fetched.
@Composable
fun SelectedDocumentItem(
    item: DSDSummeryDoc,
    onDocumentClick: (DSDSummeryDoc) -> Unit,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    viewModel: DSAssignScreenViewModel,
    navigateToViewDocScreen: (walkthroughCode: String, doc: File) -> Unit
) {
    // These rows read fetchDSDSummeryDocResponse and selectedDSDSummeryDoc, fields separate from
    // DocumentItem's. A fetch started from a candidate document therefore does not disable these
    // rows, and a fetch here does not disable the candidate rows.
    val coroutineScope = rememberCoroutineScope()
    val fetchDocumentResponse by viewModel.collectAsState(DSAssignScreenState::fetchDSDSummeryDocResponse)
    val selectedDocument by
        viewModel.collectAsState(DSAssignScreenState::selectedDSDSummeryDoc)
    // The row click is off while a summary fetch is Loading or when enabled is false.
    Column(modifier = Modifier
        .background(Color.White)
        .padding(start = getSdp(10), top = getSdp(10), end = getSdp(10), bottom = 0.dp)
        .clickable(enabled = enabled && fetchDocumentResponse !is Loading) {
            onDocumentClick(item)
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                DocumentItemIcon(colorResource(id = R.color.colorAccent))
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    modifier = Modifier.widthIn(max = getSdp(150)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.DSD_DS_NAME ?: "",
                        style = TextStyle(color = Color.Black, fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = item.DSD_DS_DESCRIPTION ?: "",
                        style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal),
                    )
                    // A missing date still shows the "Updated: " prefix.
                    Text(
                        text = "Updated: ${item.DSD_DT_LASTUPDATED ?: ""}",
                        style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal),
                    )
                }
            }
            TextButton(
                onClick = {
                    coroutineScope.launch(MyDispatchers.IO) {
                        // Runs the summary document fetch on the IO dispatcher in this row's
                        // scope.
                        selectedDocumentItemFetchDocument(
                            viewModel,
                            item,
                            navigateToViewDocScreen = navigateToViewDocScreen
                        )
                    }
                },
                enabled = !isLoading && fetchDocumentResponse !is Loading
            ) {
                // With summary documents X and Y, X selected and a fetch Loading, X shows a
                // spinner and Y a disabled View label. isLoading true forces the spinner on any
                // row.
                if (isLoading || (fetchDocumentResponse is Loading && selectedDocument?.DSD_CD_DOCUMENT == item.DSD_CD_DOCUMENT)) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                } else {
                    Text(
                        text = "View",
                        style = TextStyle(color = Color.Black, fontSize = getTextSdp(12)),
                    )
                }
            }
        }
        MyAppDivider(color = colorResource(id = R.color.colorAccent))

    }
}

// Shifts a list position past the documents, the summary docs and three further items.
fun Int.getRealIndex(docsSize: Int, summerySize: Int): Int {
    // With 2 candidate documents and 1 summary document, position 6 gives 0 and position 9 gives
    // 3, the last of four recipients. The recipients header at position 5 gives -1 and the first
    // candidate document at position 1 gives -5. canDragOver rejects these negative results.
    return this - docsSize - summerySize - 3
}

/**
 * Shows the submit confirmation in a platform Dialog, where a back press or a tap outside calls
 * onDismiss. It is marked ExperimentalMaterialApi, so callers must opt in, as AssignScreen does.
 * It gathers the submit result, folder, envelope and documents as State holders and hands them,
 * with a scope and the callbacks, to SubmitToDocuSignDialogContent.
 */
@ExperimentalMaterialApi
@Composable
fun SubmitToDocuSignDialog(
    onDismiss: () -> Unit,
    viewModel: DSAssignScreenViewModel,
    onSuccess: (message: String) -> Unit,
    onError: (message: String) -> Unit
) {
    // Lets the content start the submit coroutine; the scope is cancelled when the dialog leaves
    // the composition.
    val coroutineScope = rememberCoroutineScope()
    val submitToDocuSignResponse =
        viewModel.collectAsState(prop1 = DSAssignScreenState::submitToDocuSignResponse)
    val folder = viewModel.collectAsState(prop1 = DSAssignScreenState::folder)
    val envelope = viewModel.collectAsState(prop1 = DSAssignScreenState::envelope)
    val docsWithSignersResponse =
        viewModel.collectAsState(prop1 = DSAssignScreenState::docsWithSignatorsResponse)

    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            // The content call returns a function that is invoked at once with no arguments. In
            // its parameter list, onError comes before onSuccess.
            SubmitToDocuSignDialogContent(
                onDismiss,
                submitToDocuSignResponse,
                coroutineScope,
                viewModel,
                folder,
                envelope,
                docsWithSignersResponse,
                onError,
                onSuccess
            )()
        }
    }
}
