/*
 * Turns a picked contact URI into a flow of contact values and saves each successful value on the
 * IO dispatcher.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext

internal suspend fun SaveCMAFragment.handlePickContactResult(result: Async<SaveContactRequestContext>) {
    // Loading, failed and uninitialized results return early, so only a Success reaches the save.
    val ctx = result as? Success<SaveContactRequestContext> ?: return
    withContext(Dispatchers.IO) {
        saveContactFromContext(ctx)
    }
}

internal suspend fun SaveCMAFragment.collectPickedContact(uri: Uri?) {
    uri?.run {
        // collectLatest cancels an unfinished save when a newer value arrives; a null URI collects
        // nothing.
        getValuesFromUri(this)
            .collectLatest { handlePickContactResult(it) }
    }
}
