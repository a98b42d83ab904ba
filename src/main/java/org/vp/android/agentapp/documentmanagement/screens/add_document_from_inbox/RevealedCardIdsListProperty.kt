/*
 * Reads the revealed card id list out of an AddDocumentFromInboxState as a reusable function
 * object.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

private object RevealedCardIdsListProperty : (AddDocumentFromInboxState) -> List<String> {
    override fun invoke(state: AddDocumentFromInboxState): List<String> = state.revealedCardIdsList
}
