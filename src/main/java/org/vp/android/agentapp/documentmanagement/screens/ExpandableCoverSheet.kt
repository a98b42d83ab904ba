/*
 * Shows the cover sheet's collapsible sections as a lazy list driven by view-model state. It
 * collects state from the cover sheet and contacts view models, shows a success dialog while a
 * message is pending, and draws the list once the row map has loaded. A single item-content
 * function is built per list pass and shared by every item, carrying the callbacks, focus tools
 * and state handles. Row drawing happens there; this function only decides whether the list
 * appears and how many items it holds.
 */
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
import org.vp.android.agentapp.documentmanagement.screens.coversheet.ContactsState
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
    // This scope belongs to this composition and is passed to item content, so coroutines launched
    // from rows are cancelled when the list leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Kept as State objects rather than delegated with by, so item content can read the latest
    // value whenever it draws instead of a snapshot taken here.
    val contactResponse = contactsViewModel.collectAsState(ContactsState::contactsResponse)
    val selectedFolder = viewModel.collectAsState(CoverSheetScreenState::folder)
    val action2Response by viewModel.collectAsState(CoverSheetScreenState::action2Response)
    val showEConcentSuccessDialog by viewModel.collectAsState(CoverSheetScreenState::showEconsentFormSuccessDialog)
    val listSections by viewModel.collectAsState(CoverSheetScreenState::listCollapsibleSections)
    val map = viewModel.collectAsState(CoverSheetScreenState::mapCollapsibleRows)
    val templateResponse = viewModel.collectAsState(CoverSheetScreenState::templateResponse)

    // The dialog is shown while the state holds a message; its dismiss action calls
    // showHideECencentDialog with null.
    if (showEConcentSuccessDialog != null) {
        showEConcentSuccessDialog?.let {
            SuccessDialog(
                message = it
            ) {
                viewModel.showHideECencentDialog(null)
            }
        }
    }
    // Only a Success map draws the list; Uninitialized, Loading and Fail leave nothing on screen.
    if(map.value is Success) {
        // remember keeps one FocusRequester across recompositions, so rows that request focus
        // always target the same requester.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        LazyColumn(modifier = modifier) {
            // invoke() gives the loaded map, and toList turns it into key/value pairs in the map's
            // iteration order. A null value falls back to an empty list, giving zero items. For
            // example, a map with three entries gives three items at indices 0 to 2.
            val rows = map.value.invoke()?.toList() ?: arrayListOf()
            // Each entry is drawn by the item content: a section header (title, action 2, clear)
            // or an expanded row's text field. A seller section is an ordinary contact section:
            // its contact is picked from the FULLNAME dropdown and applied with onSelectContact.
            val itemContent = CollapsableLazyColumnItemContent(
                rows, viewModel, contactsViewModel, recreate, focusRequester, onSelectContact,
                focusManager, onSectionClicked, contactResponse, map, onFindBuyerBroker,
                onFindListingInfo, onFindAgent, onChooseContact, coroutineScope, selectedFolder,
                onShowMessage, templateResponse, onTextChange
            )
            // The item count equals rows.size. Each index is drawn by calling the shared item
            // content with the item scope as its receiver.
            items(rows.size) { index -> itemContent(this, index) }
        }
    }
}
