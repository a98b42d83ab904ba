package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async

import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

// Loaded contacts are only drained here; nothing is done with them.
suspend fun collectContactsList(it: Async<GetContactsListResponse>) {
}
