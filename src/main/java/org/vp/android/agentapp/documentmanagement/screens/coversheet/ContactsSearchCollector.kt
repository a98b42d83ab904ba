/*
 * Runs a contact search for the typed text and hands each emitted result, together with the field,
 * to UpdateContactsVisibilityOnLoad.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

internal class ContactsSearchCollector(
    private val contactsViewModel: CoversheetContactsViewModel,
    private val text: String,
    private val contactsResponse: State<Async<GetContactsListResponse>>,
    private val viewModel: CoverSheetScreenViewModel,
    private val titleValue: TitleValue
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The current response is read once, when the search starts; collectLatest cancels
        // handling of an older emission as soon as a newer one arrives.
        contactsViewModel.searchContactsByText(
            text, contactsResponse.value
        ).collectLatest { UpdateContactsVisibilityOnLoad(viewModel, titleValue, it) }
    }
}
