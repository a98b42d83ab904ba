/*
 * Calls recreate once an Async<Boolean> has finished, whether it succeeded or failed, and ignores
 * any other state.
 */
package org.vp.android.agentapp.documentmanagement.screens

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success

internal class Action2RecreateHandler(
    private val recreate: () -> Unit
) {
    operator fun invoke(async: Async<Boolean>) {
        when (async) {
            is Fail -> recreate()
            is Success -> recreate()
            else -> {}
        }
    }
}
