/*
 * Wraps a dismiss callback as a no-argument function object.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

class DismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
