package org.vp.android.agentapp.documentmanagement.screens.docusign

/** Maps a list index to the content type of the item at that index. */
class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
	/**
	 * index must lie within items; a null from contentType is returned as is.
	 */
	override operator fun invoke(index: Int): Any? {
		return contentType(items[index])
	}
}
