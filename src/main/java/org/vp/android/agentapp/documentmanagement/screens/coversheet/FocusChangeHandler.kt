/*
 * Reacts to a field gaining focus by starting a contact search that decides whether that field's
 * contact suggestions show. The handler implements Function1 of FocusState, so it can be passed
 * where a focus-change callback is expected; it holds the field, a coroutine scope and both view
 * models.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * onFocusChanged handler: when a FULLNAME field with an empty label gains
 * focus, searches contacts on the IO dispatcher.
 */
internal class FocusChangeHandler(
    private val title: TitleValue,
    private val coroutineScope: CoroutineScope,
    private val contactsViewModel: CoversheetContactsViewModel,
    private val contacts: State<Async<GetContactsListResponse>>,
    private val viewModel: CoverSheetScreenViewModel
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        // Losing focus does nothing; only a gain of focus can start a search.
        if (it.isFocused) {
            // Only a FULLNAME field with an empty label triggers the search; any label text skips
            // it.
            if (title.cmap == "FULLNAME" && title.label.isEmpty()) {
                // The search runs in a new coroutine on the IO dispatcher, so invoke returns at
                // once, and each focus gain launches another search.
                coroutineScope.launch(MyDispatchers.IO) {
                    SearchContactsForFullName(contactsViewModel, contacts, viewModel, title)
                }
            }
        }
    }
}
