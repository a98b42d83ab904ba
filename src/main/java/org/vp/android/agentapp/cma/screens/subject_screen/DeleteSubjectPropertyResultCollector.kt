/*
 * Routes each Async state from the delete request to a Main-dispatcher handler: Loading goes to
 * the empty loading block, Success runs the caller's onSuccess, and any other state, such as a
 * failure, is ignored.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun deleteSubjectPropertyResultCollector(
    async: Async<OkResponse>,
    onSuccess: () -> Unit,
) {
    when (async) {
        is Loading -> withContext(MyDispatchers.Main) {
            deleteSubjectPropertyLoadingBlock()
        }

        is Success -> withContext(MyDispatchers.Main) {
            // onSuccess runs on Main rather than on the IO dispatcher the request was launched on.
            deleteSubjectPropertySuccessBlock(onSuccess)
        }

        else -> Unit
    }
}
