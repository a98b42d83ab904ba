/*
 * Function object that forwards each invocation to the dismiss callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

class DismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
