/*
 * Maps an index to a content type by applying the function to that list item.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

class DSAssignContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
