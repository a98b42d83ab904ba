/*
 * Builds the new-contact editing screen from the saved-contact response held in Compose state, and
 * wires cell text edits, add-row clicks and remove-row clicks to the view model before handing
 * everything to NewContactScreenContent. The response is read on each invocation, so a
 * recomposition after the state changes renders the newer contact cells. Removing a phone cell
 * runs through the supplied coroutine scope, while the other cell kinds call the view model
 * directly.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class AddNewContactScreenContent(
    private val viewModel: CMAContactDetailScreenViewModel,
    private val onLabelClick: (CELLS, cm_alias: String) -> Unit,
    private val onAddressLabelClick: (cell: CELLS) -> Unit,
    private val onGroupsClick: () -> Unit,
    private val contactInfoResponse: State<Async<SaveContactResponse>>,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke(
    ) {
        // When the Async holds no value yet, or its contactInfo is null, the screen gets an empty
        // list instead.
        val contactInfo =
            contactInfoResponse.value.invoke()?.contactInfo ?: ArrayList()


        // Text edits and add-row clicks go to helper objects bound to the view model, and the
        // add-row helper is also given the coroutine scope.
        val onTextChange = CellTextUpdater(viewModel)
        val onAddRowClick = CellActionDispatcher(coroutineScope, viewModel)

        // Phone rows are removed in a coroutine on the IO dispatcher; other cell kinds go straight to the view model.
        val onRemoveRowClick: (CELLS) -> Unit = { cell: CELLS ->
            if (cell.KEYS?.CM_PHONE_MAP != null) {
                coroutineScope.launch(MyDispatchers.IO) {
                    // Unlike the email, address and notes branches, phone removal also receives
                    // the response state.
                    RemovePhoneCellAction(viewModel, cell, contactInfoResponse)()
                }
            } else if (cell.KEYS?.CM_EMAIL_VIEW != null) {
                // The branches are checked in order, so a cell with several keys matches only the
                // first, and a cell with none of them is ignored; a missing cellId is passed on as
                // an empty string.
                viewModel.removeEmail(cell.cellId ?: "")
            } else if (cell.KEYS?.CM_ADDRESS_VIEW != null) {
                viewModel.removeAddress(cell.cellId ?: "")
            } else if (cell.KEYS?.NOTES != null) {
                viewModel.removeNotes(cell.cellId ?: "")
            }


        }

        // Keep the same click lambda across recompositions while onGroupsClick is unchanged.
        val onAddNewGroupsClick = remember(onGroupsClick) { { onGroupsClick() } }

        // Every list row shares these same callbacks, and each callback receives the cell it acts
        // on.
        NewContactScreenContent(
            listListingsSummery = contactInfo,
            onTextChange = onTextChange,
            onAddRowClick = onAddRowClick,
            onRemoveClick = onRemoveRowClick,
            viewModel = viewModel,
            onLabelClick = onLabelClick,
            onAddressLabelClick = onAddressLabelClick,
            onGroupsClick = onAddNewGroupsClick
        )
    }
}
