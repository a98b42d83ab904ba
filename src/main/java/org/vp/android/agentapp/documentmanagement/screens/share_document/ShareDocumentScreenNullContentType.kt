/*
 * Function object that ignores its item and always returns null.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

object ShareDocumentScreenNullContentType: Function1<Any?, Void?> {

    override fun invoke(item: Any?): Void? {
        return null
    }
}
