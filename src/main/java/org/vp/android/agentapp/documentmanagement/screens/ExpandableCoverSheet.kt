package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenState
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsState
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog

val MaterialIconDimension = 5.dp

@ExperimentalMaterialApi
@Composable
fun CollapsableLazyColumn(
    viewModel: CoverSheetScreenViewModel,
    contactsViewModel: CoversheetContactsViewModel,
    sections: List<CollapsableSectionUI>,
    modifier: Modifier = Modifier,
    onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    onSectionClicked: (String, TitleValue) -> Unit,
    onSelectContact: (CONTACTS, String) -> Unit,
    onCoverSheetRefresh: (String) -> Unit,
    onFindListingInfo: (TitleValue) -> Unit,
    onFindAgent: (TitleValue) -> Unit,
    onFindBuyerBroker: (TitleValue) -> Unit,
    onFindSellerBroker: (TitleValue) -> Unit,
    onChooseContact: (TitleValue) -> Unit,
    onShowMessage: (String) -> Unit,
    recreate: () -> Unit
) {
    // This scope is tied to this composition and is cancelled when it leaves, so section work
    // launched on it stops with the screen.
    val coroutineScope = rememberCoroutineScope()
    val contactResponse by contactsViewModel.collectAsState(CoversheetContactsState::contactResponse)
    val selectedFolder by viewModel.collectAsState(CoverSheetScreenState::selectedFolder)
    val action2Response by viewModel.collectAsState(CoverSheetScreenState::action2Response)
    val showEConcentSuccessDialog by viewModel.collectAsState(CoverSheetScreenState::showEConcentSuccessDialog)
    val listSections by viewModel.collectAsState(CoverSheetScreenState::listSections)
    val map by viewModel.collectAsState(CoverSheetScreenState::map)
    val templateResponse by viewModel.collectAsState(CoverSheetScreenState::templateResponse)

    if (showEConcentSuccessDialog != null) {
        showEConcentSuccessDialog?.let {
            SuccessDialog(
                data = it
            ) {
                // Dismissing resets the dialog state to null, which hides the dialog on the next
                // recomposition.
                viewModel.showHideECencentDialog(null)
            }
        }
    }
    // Rows are drawn only once the map has loaded successfully; while loading or after a failure,
    // only the dialog can show.
    if(map is Success) {
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        LazyColumn(modifier = modifier) {
            // A loaded but null map draws an empty list; each entry becomes a key and value pair,
            // drawn in the map's own iteration order.
            val rows = map.invoke()?.toList() ?: arrayListOf()
            items(rows) { row ->
                val dataItem = row.second
                DrawCollapsableSection(
                    row,
                    { contactType ->
                        viewModel.setSelectedContactType(contactType)
                        // The selected contact type is stored on the view model before contacts
                        // are loaded for it, then the screen is recreated.
                        contactsViewModel.loadContacts(contactType)
                        recreate()
                    },
                    { seller ->
                        onSelectContact(CONTACTS.SELLER,seller)
                    },
                    {contact, contactOrder -> onSelectContact(contact,contactOrder)},
                    {
                        // Focus is cleared, with force, before the section callback, so any text
                        // field in the list loses focus before the click is handled.
                        focusManager.clearFocus(true)
                        onSectionClicked.invoke(row.first, dataItem)
                    },
                    contactResponse,
                    map,
                    onFindBuyerBroker,
                    onFindListingInfo,
                    onFindAgent,
                    onChooseContact,
                    coroutineScope,
                    selectedFolder,
                    onShowMessage
                ) { changedItem ->
                    onTextChange(row, changedItem)
                }
            }
        }
    }
}
