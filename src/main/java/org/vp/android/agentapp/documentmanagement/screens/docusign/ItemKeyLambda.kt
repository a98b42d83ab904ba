package org.vp.android.agentapp.documentmanagement.screens.docusign

/** Maps a list index to the key of the item at that index. */
class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
	/**
	 * index must lie within items, otherwise items[index] throws IndexOutOfBoundsException.
	 */
	override operator fun invoke(index: Int): Any {
		return key(items[index])
	}
}
