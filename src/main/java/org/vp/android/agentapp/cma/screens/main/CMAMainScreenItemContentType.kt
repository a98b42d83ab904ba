/*
 * Maps a list position to the content type of the item at that position. It does this by applying
 * contentType to items[index].
 */
package org.vp.android.agentapp.cma.screens.main

internal class CMAMainScreenItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
