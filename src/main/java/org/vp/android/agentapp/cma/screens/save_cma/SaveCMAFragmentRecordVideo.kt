package org.vp.android.agentapp.cma.screens.save_cma

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun SaveCMAFragment.runRecordVideoSequence() {
        withContext(MyDispatchers.main) { cmaDataViewModel.updatePickValue(true) }
        // Short pause off the main thread before marking the pick again
        withContext(MyDispatchers.IO) { delay(500L) }
        // The pick flag is set again after the pause; thumbnail setup starts only after this
        // second update.
        withContext(MyDispatchers.main) { cmaDataViewModel.updatePickValue(true) }
        initVideoThumbAndUri()
}
