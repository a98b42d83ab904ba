/*
 * Applies key to the item at a given index; out-of-range indexes throw.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

class DSAssignItemKey(
    private val key : (Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])

}
