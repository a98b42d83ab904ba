/*
 * Passes a save-contact result to showContactResult on the main dispatcher, so the UI update runs
 * on the main thread whichever context calls it.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

suspend fun CMAMainFragment.tappedContactSave(async: Async<SaveContactResponse>) {
    withContext(MyDispatchers.main) {
        showContactResult(async)
    }

}
