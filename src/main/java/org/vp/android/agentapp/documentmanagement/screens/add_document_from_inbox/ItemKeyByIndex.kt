package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

/**
 * Maps a list index to the item key given by [key].
 */
class ItemKeyByIndex(val key: Function2<Int, FileDoc, String>, val items: List<FileDoc>) : Function1<Int, String> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): String {
        return key.invoke(index, items[index])
    }
}
