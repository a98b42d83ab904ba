/*
 * Wraps a plain callback as a suspending block that receives a coroutine scope.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlinx.coroutines.CoroutineScope

internal class AddManuallyCallbackBlock(
    private val onAddManuallyClick: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is ignored and nothing suspends; the callback just runs once.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onAddManuallyClick.invoke()
    }
}
