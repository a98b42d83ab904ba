/*
 * Handles the result of a delete as a suspend function. When the Async is Success, the completion
 * callback runs inside the main dispatcher. Any other state, Loading included, only logs an error,
 * and the callback is skipped.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import timber.log.Timber

internal class DeleteResultHandler(
    private val onDeleteComplete: () -> Unit
) : suspend (Async<CMAPropertiesResponse>) -> Unit {

    override suspend fun invoke(deletingSuccessfully: Async<CMAPropertiesResponse>) {
        if (deletingSuccessfully is Success) {
            withContext(MyDispatchers.main) {
                onDeleteComplete.invoke()
            }
        } else Timber.e("Error deleting cell")
    }

}
