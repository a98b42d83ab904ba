/*
 * Adapts an item content-type function to an index lookup; an index outside items throws
 * IndexOutOfBoundsException.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

internal class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
