/*
 * Wraps a done callback as a no-argument function, and invoking it forwards straight to that
 * callback.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.Lambda

private class DoneClickLambda(private val onDoneClick: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onDoneClick()
    }
}
