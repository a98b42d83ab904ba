/*
 * Switches to MyDispatchers.Main before handing each save-contact state to showContactResult,
 * which shows dialogs and navigates.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async

import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

suspend fun CMAMainFragment.dispatchContactResult(async: Async<SaveContactResponse>) =
    withContext(MyDispatchers.Main) {
        showContactResult(async)
    }
