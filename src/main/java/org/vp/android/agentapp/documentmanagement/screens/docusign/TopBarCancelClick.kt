/*
 * Wraps a cancel callback as a no-argument function that forwards each invocation.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

private class TopBarCancelClick(private val onCancelClick: () -> Unit): Function0<Unit> {
    override fun invoke() {
        return this.onCancelClick()
    }
}
