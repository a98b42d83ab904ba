package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

/**
 * Content type of a list item: always null.
 */
class IndexedItemType(val items: List<FileDoc>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Read only so an out-of-range index throws; the value is unused.
        items[index]
        return null
    }
}
