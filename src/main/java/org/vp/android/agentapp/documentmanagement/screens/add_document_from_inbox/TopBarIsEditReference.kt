/*
 * Selector mapping the screen state to isEdit, the same field IsEditReference reads, for the top
 * bar.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal object TopBarIsEditReference : Function1<AddDocumentFromInboxState, Boolean> {
    override fun invoke(state: AddDocumentFromInboxState): Boolean = state.isEdit
}
