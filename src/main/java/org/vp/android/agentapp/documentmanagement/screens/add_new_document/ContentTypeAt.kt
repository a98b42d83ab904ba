/*
 * Maps a list position to the content type computed for the item there.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

private class ContentTypeAt(private val contentType: (Any) -> Any?, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
