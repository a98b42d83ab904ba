/*
 * Handles an emitted CMA properties response by storing it on the fragment, then setting the view
 * model's pick value to true on the main dispatcher. It waits 500 ms, sets the value to true
 * again, and only then asks the fragment to set up the video thumbnail and URI.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CmaResponseHandler(
    private val fragment: SaveCMAFragment
) : suspend (CMAPropertiesResponse) -> Unit {

    override suspend fun invoke(cmaPropertiesResponse: CMAPropertiesResponse) {
        fragment.cma = cmaPropertiesResponse
        withContext(MyDispatchers.Main) {
            fragment.cmaDataViewModel.updatePickValue(
                pickValue = true
            )
        }
        // The wait suspends rather than blocks, so the main thread stays free between the two
        // updates.
        withContext(MyDispatchers.IO) {
            delay(500)
        }
        withContext(MyDispatchers.Main) {
            fragment.cmaDataViewModel.updatePickValue(
                pickValue = true
            )
        }
        fragment.initVideoThumbAndUri()
    }
}
