package org.vp.android.agentapp.documentmanagement.screens.share_document

class ShareDocumentScreenItemKeyAt(private val key: Function1<Any?, Any?>, private val items: List<Any?>) :
    Function1<Any, Any?> {

    /**
     * index must be a Number; toInt truncates, so 2.7 maps to index 2.
     */
    override fun invoke(index: Any): Any? {
        return invoke((index as Number).toInt())
    }

    // Maps the item at the given index through the key function
    fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException before key runs.
        return this.key(this@ShareDocumentScreenItemKeyAt.items[index])
    }
}
