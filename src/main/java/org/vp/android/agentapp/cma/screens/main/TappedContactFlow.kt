/*
 * Builds a save-contact request with a default context and asks the contact-details view model for
 * details from it. Each emitted result goes to tappedContactSave, and collectLatest cancels
 * unfinished handling when a newer result arrives.
 */
package org.vp.android.agentapp.cma.screens.main

import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext

suspend fun CMAMainFragment.tappedContactFlow() {
    cmaContactDetailsScreenViewModel.contactDetailFromContextValues(
        SaveContactRequest(
            context = SaveContactRequestContext()
        )
    ).collectLatest{
        tappedContactSave(it)
    }
}
