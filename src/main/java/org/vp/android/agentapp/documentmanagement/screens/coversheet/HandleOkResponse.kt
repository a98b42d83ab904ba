/*
 * Reloads contacts after a cover-sheet update. Only a Success result runs loadContacts on
 * MyDispatchers.IO; Uninitialized, Loading and Fail results do nothing.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

suspend fun handleOkResponse(fragment: CoverSheetFragment, async: Async<OkResponse>) {
    if (async is Success) {
        withContext(MyDispatchers.IO) {
            loadContacts(fragment)
        }
    }
}
