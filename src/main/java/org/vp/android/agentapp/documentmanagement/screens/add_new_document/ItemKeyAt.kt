/*
 * Maps a list position to the key computed from the item at that position.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

private class ItemKeyAt(private val key: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
