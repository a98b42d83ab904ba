/*
 * Turns a list index into a content type by applying contentType to the document at that index.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import org.vp.android.agentapp.dataModule.model.response.documents.Document

class ShareDocumentScreenContentItemType(
    private val contentType: (Document) -> Any?,
    private val items: List<Document>
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = contentType(items[index])
}
