package org.vp.android.agentapp.documentmanagement.screens.add_new_document

/**
 * Content-type function that gives every item the same null type.
 */
private object NullContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
