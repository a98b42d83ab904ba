/*
 * Adapts a cancel callback into a no-argument function that just runs it.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

private class AddDocumentFromInboxCancelClick(private val onCancelClick: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onCancelClick()
    }
}
