/*
 * Runs the secondary action for a clicked cover-sheet row. It reads the current section map,
 * selected folder and contacts response, asks the view model for the row's action label, and calls
 * performAction2 with the filtered and full maps. Each result that the returned flow emits goes to
 * a new Action2ResponseCollector. run suspends until that flow completes, and collectLatest
 * cancels handling of a result that is still running when a newer one arrives.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async

import kotlin.Pair

import kotlinx.coroutines.flow.collectLatest

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel

internal class Action2Coroutine(
    private val viewModel: CoverSheetScreenViewModel,
    private val row: Pair<String, TitleValue>,
    private val mapState: State<Async<Map<String, TitleValue?>>>,
    private val dataItem: TitleValue,
    private val selectedFolderState: State<Folder?>,
    private val contactResponseState: State<Async<GetContactsListResponse?>>,
    private val onShowMessage: (String) -> Unit
) {
    suspend fun run() {
        viewModel.updatePickValue(true)

        // Entries of the same section as the clicked item
        val buyerInfo = mapState.value()?.filterValues { it?.sectionData?.label == dataItem.sectionData?.label }
        val folderId = selectedFolderState.value
        val contactResponse = contactResponseState.value

        // Both maps fall back to an empty map, so performAction2 always gets non-null maps.
        val resolvedSecondary = buyerInfo ?: mutableMapOf<String, TitleValue>()
        val allMap = mapState.value() ?: mutableMapOf<String, TitleValue>()

        val contactResponseSecondary = contactResponseState.value
        // The label is worked out from the whole map, not from the section-filtered one.
        val action2Label = viewModel.getAction2Label(
            row,
            mapState.value() ?: mutableMapOf<String, TitleValue>(),
            contactResponseSecondary
        )

        viewModel.performAction2(
            section = row,
            action2Label = action2Label,
            rowsSingleSection = resolvedSecondary,
            rowAllSections = allMap,
            folder = folderId,
            contactsResponse = contactResponse
        ).collectLatest { response ->
            Action2ResponseCollector(
                viewModel = viewModel,
                row = row,
                onShowMessage = onShowMessage,
                contactResponseState = contactResponseState,
                mapState = mapState
            )(response)
        }
    }
}
