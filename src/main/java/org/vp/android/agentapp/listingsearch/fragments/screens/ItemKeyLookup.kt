/*
 * Maps an index to the key of the item there; out-of-range indexes throw.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

class ItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
