/*
 * Maps a list position to a key built from both the index and the item there.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

private class IndexedItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
