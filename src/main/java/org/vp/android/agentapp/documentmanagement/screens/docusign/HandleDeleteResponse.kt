/*
 * Reports the result of a delete request to a callback on the main dispatcher, passing the
 * response message on success or the error message on failure.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun handleDeleteResponse(first: Async<OkResponse>, onDeleteTabComplete: (String) -> Unit) =
    withContext(MyDispatchers.main){
    // Any other Async state, such as Loading, returns without calling the callback.
    if (first is Success) {

        // A null message is sent as an empty string, so the callback always receives text when it
        // runs.
        onDeleteTabComplete(first().message ?: "")


    } else if (first is Fail) {
        onDeleteTabComplete(
            first.error.message ?: ""
        )
    }
}
