/*
 * Function object whose invoke call forwards to the wrapped dismiss callback.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

private class DismissLambda(
    private val onDismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onDismiss()
    }
}
