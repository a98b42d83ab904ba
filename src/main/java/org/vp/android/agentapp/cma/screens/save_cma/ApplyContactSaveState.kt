/*
 * Forwards a contact-save result to showContactSaveState on the main dispatcher, so a caller on
 * any coroutine context can update the fragment's UI.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import com.airbnb.mvrx.Async
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun SaveCMAFragment.applyContactSaveState(saveContactResponse: Async<SaveContactResponse>?) {
    withContext(MyDispatchers.main) {
        showContactSaveState(saveContactResponse = saveContactResponse)
    }
}
