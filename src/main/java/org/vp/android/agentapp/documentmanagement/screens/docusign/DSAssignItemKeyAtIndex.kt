/*
 * Looks up the item at an index and returns the key function's result.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

class DSAssignItemKeyAtIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
