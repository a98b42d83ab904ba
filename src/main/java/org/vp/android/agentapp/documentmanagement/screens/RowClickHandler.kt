/*
 * Routes a click on a cover-sheet row by its section's eventTarget. Known lookup targets call
 * their picker callback with the clicked item straight away. Any other target, including a null
 * one, launches Action2Coroutine in the given scope on MyDispatchers.IO. invoke returns at once,
 * and results arrive later through the view model and onShowMessage.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel

internal class RowClickHandler(
    private val onFindBuyerBroker: (TitleValue) -> Unit,
    private val dataItem: TitleValue,
    private val onFindListingInfo: (TitleValue) -> Unit,
    private val onFindAgent: (TitleValue) -> Unit,
    private val onChooseContact: (TitleValue) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val viewModel: CoverSheetScreenViewModel,
    private val row: Pair<String, TitleValue>,
    private val mapState: State<Async<Map<String, TitleValue?>>>,
    private val selectedFolderState: State<Folder?>,
    private val contactResponseState: State<Async<GetContactsListResponse?>>,
    private val onShowMessage: (String) -> Unit
) {
    operator fun invoke() {
        handleClick()
    }

    private fun handleClick() {
        // Targets must match exactly, trailing colon included. For example, "findTitle" without
        // the colon falls through to the action branch.
        when (dataItem.sectionData?.eventTarget) {
            "findTitle:",
            "findLender:" -> onChooseContact(dataItem)

            "findListing:" -> onFindListingInfo(dataItem)

            "findBuyerBroker:" -> onFindBuyerBroker(dataItem)

            "findAgent:",
            "findAgent2:" -> onFindAgent(dataItem)

            else -> coroutineScope.launch(MyDispatchers.IO) {
                Action2Coroutine(
                    viewModel = viewModel,
                    row = row,
                    mapState = mapState,
                    dataItem = dataItem,
                    selectedFolderState = selectedFolderState,
                    contactResponseState = contactResponseState,
                    onShowMessage = onShowMessage
                ).run()
            }
        }
    }
}
