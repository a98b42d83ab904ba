/*
 * Requests contact details with a SaveContactRequest built on a default-constructed context, and
 * hands each emitted state to applyContactSaveState.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext

internal suspend fun SaveCMAFragment.loadContactFlow() {
    // collectLatest cancels an unfinished UI update when a newer state arrives.
    cmaContactDetailsScreenViewModel.contactDetailFromContextValues(
        SaveContactRequest(
            SaveContactRequestContext()
        )
    ).collectLatest {
        applyContactSaveState(it)
    }
}
