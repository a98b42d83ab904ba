/*
 * Builds the contact dropdown's items from the latest search result: one DropdownMenuItem per
 * contact, labelled by ContactSelectionItemContent and running a ContactSelectionLauncher on
 * click. Every item shares the same scope, view model, field and callbacks; only the contact
 * differs.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

@Composable
internal fun ColumnScope.ContactsDropdownContent(
    listSearchedContacts: State<Async<GetContactsListResponse>>,
    coroutineScope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    title: TitleValue,
    onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    row: Pair<String, TitleValue>,
    onSelectContact: (CONTACTS, String) -> Unit
) {
    // Async.invoke() gives null when the result holds no data, and CONTACTS may itself be null; in
    // either case no items are drawn, and an empty list draws none as well.
    listSearchedContacts.value.invoke()?.CONTACTS?.forEach { selectionOption ->
        DropdownMenuItem(
            onClick = ContactSelectionLauncher(
                coroutineScope,
                viewModel,
                title,
                selectionOption,
                onTextChange,
                row,
                onSelectContact
            ),
            content = {
                ContactSelectionItemContent(
                    selectionOption
                )
            }
        )
    }
}
