/*
 * Selector mapping the screen state to its edit-mode flag.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal object IsEditReference : Function1<AddDocumentFromInboxState, Boolean> {
    override fun invoke(state: AddDocumentFromInboxState): Boolean = state.isEdit
}
