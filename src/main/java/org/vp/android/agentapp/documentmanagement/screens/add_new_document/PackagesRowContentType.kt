package org.vp.android.agentapp.documentmanagement.screens.add_new_document

/**
 * Content type of an indexed package item; there is no content type, so it is always null.
 */
internal class PackagesRowContentType(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an invalid index, even though the
        // element is unused.
        items[index]
        return null
    }
}
