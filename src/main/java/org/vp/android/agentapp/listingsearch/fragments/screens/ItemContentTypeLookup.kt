/*
 * Maps an index to contentType of the item there; out-of-range indexes throw.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

class ItemContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
