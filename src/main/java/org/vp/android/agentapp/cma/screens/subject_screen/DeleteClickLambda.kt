/*
 * Wraps a delete callback as a no-argument function, and invoking it forwards straight to that
 * callback.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.Lambda

private class DeleteClickLambda(private val onDeleteClick: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onDeleteClick()
    }
}
