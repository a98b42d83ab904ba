/*
 * Maps a list index to whatever key returns for the item at that index.
 */
package org.vp.android.agentapp.documentmanagement.screens

class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) 
    : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
