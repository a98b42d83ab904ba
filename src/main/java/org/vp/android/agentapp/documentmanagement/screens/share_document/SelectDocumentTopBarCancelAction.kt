/*
 * Wraps a cancel callback as a no-argument function that simply calls it when invoked.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

class SelectDocumentTopBarCancelAction(private val onCancelClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCancelClick.invoke()
    }
}
