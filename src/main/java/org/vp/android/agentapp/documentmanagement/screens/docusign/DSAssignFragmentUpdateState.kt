/*
 * Turns each Async state of a recipient update into UI work, showing progress while loading and
 * running the success or failure handler on completion.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun DSAssignFragment.handleUpdateState(updateRecipient: Async<OkResponse>) {
    when (updateRecipient) {
        is Loading -> {
            // Each branch runs its UI step through withContext on MyDispatchers.main, so the
            // collecting coroutine suspends until that step finishes.
            withContext(MyDispatchers.main) {
                this@handleUpdateState.showProgress()
            }
        }
        is Success -> {
            withContext(MyDispatchers.main) {
                DSAssignSuccessResult(updateRecipient, this@handleUpdateState).run()
            }
        }
        is Fail -> {
            withContext(MyDispatchers.main) {
                DSAssignFailResult(updateRecipient, this@handleUpdateState).run()
            }
        }
        else -> Unit
    }
}
