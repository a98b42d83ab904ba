/*
 * Passes a chosen DSDSummeryDoc unchanged to the onViewSignators callback, with no other work.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc

internal fun selectedDocumentOptionsDialogViewSignatorsAction(
    onViewSignators: (selectedDoc: DSDSummeryDoc) -> Unit,
    document: DSDSummeryDoc
) {
    onViewSignators(document)
}
