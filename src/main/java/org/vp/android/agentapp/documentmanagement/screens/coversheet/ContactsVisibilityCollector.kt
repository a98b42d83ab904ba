/*
 * Turns a finished contact search into a show-or-hide flag for one field's contact list, keyed by
 * that field.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

/**
 * Collect lambda: updates the contacts-list visibility for this field
 * from the contact search result.
 */
suspend fun updateVisibility(
    viewModel: CoverSheetScreenViewModel,
    title: TitleValue,
    async: Async<GetContactsListResponse>
) {
    // Loading, Fail and Uninitialized results fall to the else branch and leave the current
    // visibility unchanged.
    when (async) {
        is Success -> {
            val list = async.invoke().CONTACTS
            if (list.isNullOrEmpty()) {
                // The key is cmap, or name when cmap is null; a null or empty CONTACTS list hides
                // the list.
                viewModel.updateContactsListVisibility(Pair(title.cmap ?: title.name, false))
            } else {
                viewModel.updateContactsListVisibility(Pair(title.cmap ?: title.name, true))
            }
        }

        else -> {}
    }
}
