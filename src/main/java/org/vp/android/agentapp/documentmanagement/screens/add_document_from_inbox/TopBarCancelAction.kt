/*
 * Zero-argument action that forwards a top bar cancel click to onCancelClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal class TopBarCancelAction(private val onCancelClick: () -> Unit) : Function0<Unit> {
    override fun invoke() = onCancelClick()
}
