/*
 * Maps a list position to the key of the item at that position, using key(items[index]).
 */
package org.vp.android.agentapp.cma.screens.main

internal class CMAMainScreenItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
