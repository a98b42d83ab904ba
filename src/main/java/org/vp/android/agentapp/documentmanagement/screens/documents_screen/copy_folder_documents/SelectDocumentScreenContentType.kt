/*
 * Turns a per-document content-type function into an index-based one by applying it to
 * items[index]; a null result is returned unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument

private class SelectDocumentScreenContentType(
    private val contentType: (SourceDocument) -> Any?,
    private val items: List<SourceDocument>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? =
        contentType(items[index])

}
