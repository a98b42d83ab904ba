/*
 * Selector that reads the non-null listSelectedDocuments from SelectDocumentsScreenState as a
 * plain function reference, not a property-reference object.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument

@JvmField
val SelectDocumentTopBarListSelectedDocuments: (SelectDocumentsScreenState) -> List<SourceDocument> =
    SelectDocumentsScreenState::listSelectedDocuments
