/*
 * Requests the contacts list with a default BaseRequest and hands each emitted result to
 * collectContactsList, dropping an older result's handling when a newer one arrives.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.flow.collectLatest

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

suspend fun loadContacts(fragment: CoverSheetFragment) {
    fragment.coversheetContactsViewModel.loadContactsList(BaseRequest()).collectLatest(::collectContactsList)
}
