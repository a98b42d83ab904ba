/*
 * Runs an unfiltered contact search for one field and passes each emitted result to
 * updateVisibility for that field.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

/** Searches contacts with an empty query and collects the result into the list visibility. */
suspend fun SearchContactsForFullName(
    contactsViewModel: CoversheetContactsViewModel,
    contacts: State<Async<GetContactsListResponse>>,
    viewModel: CoverSheetScreenViewModel,
    title: TitleValue
) {
    // collectLatest cancels the handling of an older result when a newer one arrives; the current
    // contacts state goes along with the empty query.
    contactsViewModel.searchContactsByText(
        "",
        contacts.value
    ).collectLatest { updateVisibility(viewModel, title, it) }
}
