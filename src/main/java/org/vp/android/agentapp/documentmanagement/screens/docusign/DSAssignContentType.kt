/*
 * Applies contentType to the item at a given index; out-of-range indexes throw.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

class DSAssignContentType(
    private val contentType : (Any?) -> Any?,
    private val items : List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
