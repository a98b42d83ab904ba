package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.reorderable
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.rememberReorderableLazyListState
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp
import timber.log.Timber
import java.io.File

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

    // This scope belongs to the composition, so its launched jobs are cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Viewmodels Data
    val folder by viewModel.collectAsState { it.folder }
    // Each field is collected separately, so a change to one field only recomposes readers of that
    // field.
    val envelope by viewModel.collectAsState { it.DSEnvelope }
    val updateRecipientResponse by viewModel.collectAsState { it.updateRecipientResponse }
    val updateSignersListResponse by viewModel.collectAsState { it.updateSignersListResponse }
    val selectedDocumentResponse by viewModel.collectAsState { it.selectedDocumentResponse }
    val selectedDocument by viewModel.collectAsState { it.selectedDocument }
    val docsWithSignersResponse by viewModel.collectAsState { it.docsWithSignersResponse }
    val coversheetData by viewModel.collectAsState { it.coversheetData }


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


    // Padding comes before background, so the bottom 40 sdp stay outside the gray fill.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 40.sdp)
        .background(colorResource(id = R.color.light_gray)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {


        Row(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(5.sdp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {


            TextButton(onClick = {
                coroutineScope.launch(MyDispatchers.IO) {


                    // docsWithSignersResponse is read when the coroutine runs, so it uses the
                    // latest value rather than the one captured at click time.
                    val ds = docsWithSignersResponse()
                    // Every candidate document is stored with isLoading cleared before the
                    // envelope update starts, so no spinner state is saved with the list. A null
                    // response is passed through as null.
                    val doc = ds?.copy(
                        DS_CANDIDATE_DOCS = ds.DS_CANDIDATE_DOCS?.map {
                            return@map it.copy(isLoading = false)
                        }
                    )
                    // The cleaned copy is stored before the update is requested, so updateEnvelope
                    // works from it.
                    viewModel.setRePlaceItemsValue(doc)
                    // With no envelope loaded, an empty id is sent and the outcome is left to
                    // updateEnvelope's callbacks.
                    viewModel.updateEnvelope(envelope?.envelopeId ?: "", onError = {
                        onUpdateRecipientFail(it)
                    }, onSuccess = {
                        onUpdateRecipientSuccess(it)
                    })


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



        // The same state drives both the drag modifier and the list, so drag offsets map onto the
        // rows actually shown.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.light_gray))
                .reorderable(state), state = state.listState
        ) {


            // Rendering DS Candidate Documents
            item {
                // Each header is its own list position, so item positions in the list are offset
                // from their indexes in the data lists.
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
            // A null list is rendered as empty, so the header still shows and the positions after
            // it stay consistent with the sizes used in onMove.
            val candidateDocs = response.DS_CANDIDATE_DOCS ?: arrayListOf()
            items(candidateDocs) { item ->
                val index = candidateDocs.indexOf(item)

                // The last-item flag comes from the position that indexOf finds in the current
                // list.
                RenderDSCandidateItem(index = index,
                    doc = item,
                    isLastItem = index == candidateDocs.size - 1,
                    viewModel = viewModel,
                    navigateToViewDocScreen = navigateToViewDocScreen,
                    selectedDocument = selectedDocument,
                    selectedDocumentResponse = selectedDocumentResponse,
                    coroutineScope = coroutineScope,
                    folder = folder,
                    envelope = envelope,
                    onRefreshDocuments = {
                        onRefreshDocuments()
                    })
            }



            // Rendering DS Summery Documents
            item {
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
            // A null list counts as size 0 here, matching the fallback passed to getRealIndex.
            val summeryDocs = response.DSD_SUMMARY ?: arrayListOf()
            items(summeryDocs) { item ->
                val index = summeryDocs.indexOf(item)
                // showSelectedDocumentOptionsDialog is passed by position, so it must stay in the
                // fourth parameter slot.
                RenderDSDSummeryItem(index = index,
                    doc = item,
                    isLastItem = index == summeryDocs.size - 1,
                    showSelectedDocumentOptionsDialog,
                    viewModel = viewModel,
                    navigateToViewDocScreen = navigateToViewDocScreen)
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
            // A null list shows only the header, and canDragOver then rejects every position.
            val recipients = response.DSR_SUMMARY ?: arrayListOf()
            // Keys are the recipient values themselves, so two equal recipients would give
            // duplicate keys, which LazyColumn rejects at runtime. Copying a recipient (such as
            // with new Signators) changes its key, so that row is treated as a new item.
            items(recipients, key = { item -> item }) { item ->
                val index = recipients.indexOf(item)
                RenderDSRSummeryItem(index = index,
                    doc = item,
                    isLastItem = index == recipients.size - 1,
                    viewModel = viewModel,
                    showAddNoteDialog = {
                        onAddNoteClick(item)
                    },

                    ResourcesUpdated = {
                        onFindContactClick(item)
                    },

                    reorderableLazyListState = state,
                    coroutineScope = coroutineScope,
                    docsWithSignersResponse = docsWithSignersResponse,
                    onLoadFromCoversheetComplete = onLoadFromCoversheetComplete,
                    onLoadFromCoversheetStarted = {
                        onLoadFromCoversheetComplete("", true)
                    },
                    coversheetData = coversheetData,
                    addLoadSignersObserver = {
                        viewModel.getSigners(item.RESOURCE_ID.toString(), onResponse = { sData ->
                            if (sData != null) {
                                // The merge reads docsWithSignersResponse when the coroutine runs,
                                // not when getSigners was requested, so it builds on the latest
                                // stored response.
                                coroutineScope.launch(MyDispatchers.IO) {
                                    val ds = docsWithSignersResponse()
                                    // Only the recipient whose RecipientID matches sData gets the
                                    // new Signators; takeIf discards the copy for every other row,
                                    // which keeps its original value. If no response is loaded, an
                                    // empty DocumentsWithSignersResponse is stored instead.
                                    val doc = (ds?.copy(
                                        DSR_SUMMARY = (ds.DSR_SUMMARY?.map { dsr ->
                                            return@map dsr.copy(
                                                Signators = sData.Signators
                                            ).takeIf { it.RecipientID?.toIntOrZero() == sData.RecipientID?.toIntOrZero() }
                                                ?: dsr
                                        }?.toArrayList()) ?: arrayListOf()
                                    )) ?: DocumentsWithSignersResponse()
                                    // The merged response replaces the stored one, which triggers
                                    // recomposition of this list.
                                    viewModel.setRePlaceItemsValue(doc)
                                }
                            }
                        })
                    },
                    onClearComplete = onClearComplete)
            }

        }


    }


}
