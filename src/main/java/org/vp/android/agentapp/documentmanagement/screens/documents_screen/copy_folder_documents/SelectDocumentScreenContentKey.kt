/*
 * Turns a per-document key function into the index-based key lambda a lazy list expects, by
 * applying it to items[index].
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument

private class SelectDocumentScreenContentKey(
    private val key: (SourceDocument) -> Any,
    private val items: List<SourceDocument>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(items[index])

}
