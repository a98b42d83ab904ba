/*
 * Zero-argument action that forwards a top bar edit click to onEditClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal class TopBarEditAction(private val onEditClick: () -> Unit):Function0<Unit> {
    override fun invoke() = onEditClick()
}
