/*
 * Starts a contact save only when the request context arrives as Success, running saveContact on
 * Dispatchers.IO; other states are ignored.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext

suspend fun CMAMainFragment.onContactResult(async: Async<SaveContactRequestContext>) {
    if (async is Success) {
        withContext(Dispatchers.IO) {
            saveContact(async)
        }
    }
}
