/*
 * Records the chosen contact in the view model, then starts performAction2ForContact for the
 * fragment's folder and given process. It then feeds stateFlow to a ContactStateCollector, and the
 * call suspends until that flow ends or is cancelled.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController

import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

suspend fun performContactAction(fragment: CoverSheetFragment, contact: CONTACTS, process: String, navController: NavController) {
    fragment.coverSheetScreenViewModel.updateContact(contact)
    fragment.coverSheetScreenViewModel.performAction2ForContact(fragment.coverSheetFragmentArgs.folder, contact, process)
    fragment.coverSheetScreenViewModel.stateFlow.collect(ContactStateCollector(fragment, navController))
}
