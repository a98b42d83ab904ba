/*
 * Function object that forwards each invocation straight to onDismiss.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

class DismissClick(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
