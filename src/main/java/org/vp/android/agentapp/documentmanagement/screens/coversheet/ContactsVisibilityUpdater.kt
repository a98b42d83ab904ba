/*
 * Maps a contact search result to a visibility flag for one field's contacts list, by the same
 * rules as updateVisibility.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

/**
 * Updates the contacts-list visibility for this field from the contact
 * search result.
 */
suspend fun UpdateContactsVisibilityOnLoad(
    viewModel: CoverSheetScreenViewModel,
    titleValue: TitleValue,
    it: Async<GetContactsListResponse>
) {
    // Only Success changes anything; every other Async state leaves visibility as it was.
    when (it) {
        is Success -> {
            // it() reads the Success value; a null or empty CONTACTS list means hide (false), and
            // any entries mean show (true).
            val list = it().CONTACTS
            if (list.isNullOrEmpty()) {
                // The Pair key is cmap, falling back to name when cmap is null, so both branches
                // update the same entry.
                viewModel.updateContactsListVisibility(
                    Pair(titleValue.cmap ?: titleValue.name, false)
                )
            } else {
                viewModel.updateContactsListVisibility(
                    Pair(titleValue.cmap ?: titleValue.name, true)
                )
            }
        }

        else -> {}
    }
}
