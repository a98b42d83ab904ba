/*
 * Renders one signer row of a reorderable lazy list and wires its edit and action callbacks. The
 * item at the given index is cast to DSRSUMMARY and wrapped in ReorderableItem, so the shared
 * ReorderableLazyListState can drag it. Each composition builds the name, email, order,
 * coversheet-load and clear handlers for that row's item. The view model, coroutine scope and
 * State holders from the constructor are passed on to those handlers, and the handlers are handed
 * to SignatorItem.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow

import com.airbnb.mvrx.Async

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures.FetchSignatorsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.ReorderableItem
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.ReorderableLazyListState
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.detectReorderAfterLongPress
import org.vp.android.agentapp.ui.extension.sdp

/**
 * One instance serves every row. Only the index differs per call, so all rows share the same items
 * list, reorder state, view model and State holders.
 */
class DSAssignItemContent(
    private val items: List<Any?>,
    private val state: ReorderableLazyListState,
    private val viewModel: DSAssignScreenViewModel,
    private val onAddNoteClick: (DSRSUMMARY) -> Unit,
    private val onFindContactClick: (DSRSUMMARY) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val docsWithSignersResponse: State<Async<DocumentsWithSignersResponse>>,
    private val onLoadFromCoversheetComplete: (envelopeId: String, contained: Boolean) -> Unit,
    private val coversheetData: State<Async<FetchSignatorsResponse>>,
    private val envelope: State<FetchEnvelopeResponse?>,
    private val folder: State<Folder?>,
    private val onClearComplete: (envelopeId: String, contained: Boolean) -> Unit
) {

    /**
     * Must be called from a LazyItemScope. An index outside items makes List.get throw.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item is null or is not a DSRSUMMARY.
        val dsrSummary = items[index] as DSRSUMMARY

        // Rows are keyed by DSR_DS_ROLE rather than by position, so the reorder state follows a
        // signer as it moves. Two signers with the same role would get the same key.
        scope.ReorderableItem(
            reorderableState = state,
            key = dsrSummary.DSR_DS_ROLE
        ) { isDragging ->

            val elevation by animateDpAsState(
                if (isDragging) 10.sdp else 0.sdp
            )
            // The shadow elevation animates from 0.sdp to 10.sdp while the row is dragged. It is
            // applied before the surface background, and the long-press reorder detector covers
            // the whole row.
            val modifier = Modifier
                .shadow(elevation = elevation)
                .background(MaterialTheme.colors.surface)
                .detectReorderAfterLongPress(state)

            // Only the name handler also receives the coroutine scope. The email and order
            // handlers get just the view model, the item and the documents-with-signers state.
            val onUpdateName: (String) -> Unit =
                nameUpdateHandler(
                    coroutineScope = coroutineScope,
                    viewModel = viewModel,
                    item = dsrSummary,
                    docsWithSignersResponse = docsWithSignersResponse
                )

            val onUpdateEmail: (String) -> Unit =
                emailUpdateHandler(
                    viewModel = viewModel,
                    item = dsrSummary,
                    docsWithSignersResponse = docsWithSignersResponse
                )

            val onUpdateOrder: (String) -> Unit =
                orderUpdateHandler(
                    viewModel = viewModel,
                    item = dsrSummary,
                    docsWithSignersResponse = docsWithSignersResponse
                )

            // DSAssignRecipientClickAction is used directly as a () -> Unit. The envelope and
            // folder State holders are passed in as they are, not their current values. On
            // completion it reports an envelope id and a contained flag.
            val onLoadFromCoversheetClick: () -> Unit =
                DSAssignRecipientClickAction(
                    coroutineScope = coroutineScope,
                    onLoadFromCoversheetComplete = onLoadFromCoversheetComplete,
                    item = dsrSummary,
                    coversheetData = coversheetData,
                    viewModel = viewModel,
                    envelopeDelegate = envelope,
                    folderDelegate = folder
                )

            // ClearRecipientLauncher is built the same way, from the same scope, item and envelope
            // and folder states, with its own completion callback.
            val onClearSignerClick: () -> Unit =
                ClearRecipientLauncher(
                    scope = coroutineScope,
                    viewModel = viewModel,
                    item = dsrSummary,
                    envelopeState = envelope,
                    onClearComplete = onClearComplete,
                    folderState = folder
                )

            // The drag modifier is passed to SignatorItem, so the shadow and long-press reordering
            // apply to the row it draws.
            SignatorItem(
                item = dsrSummary,
                viewModel = viewModel,
                onAddNoteClick = onAddNoteClick,
                onFindContactClick = onFindContactClick,
                onUpdateName = onUpdateName,
                onUpdateEmail = onUpdateEmail,
                onUpdateOrder = onUpdateOrder,
                onLoadFromCoversheetClick = onLoadFromCoversheetClick,
                onClearClick = onClearSignerClick,
                modifier = modifier
            )
        }
    }
}
