/*
 * Reacts to a save result: on Success, it switches to the main dispatcher and runs the completion
 * callback first, then asks the main screen view model to reload properties for the current CMA.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun SaveCMAFragment.onSaveResult(
        async: Async<CMAPropertiesResponse>,
        onSaveComplete: () -> Unit
) {
        // Any non-Success result does nothing.
        if (async is Success) {
                withContext(MyDispatchers.main) {
                        onSaveComplete()
                        // When cma is null, the request carries an empty string.
                        cmaMainScreenViewModel.cmaProperties(CMAPropertiesRequest(cma?.cd_CMA ?: ""))
                }
        }
}
