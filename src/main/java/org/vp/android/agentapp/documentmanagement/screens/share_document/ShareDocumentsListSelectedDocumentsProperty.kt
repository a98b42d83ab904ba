/*
 * Singleton KProperty1 reference returning the listSelectedDocuments MutableList of a
 * ShareDocumentsScreenState; get hands back that same list instance.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShareDocumentsListSelectedDocumentsProperty : PropertyReference1Impl(
    ShareDocumentsScreenState::class.java,
    "listSelectedDocuments",
    "getListSelectedDocuments()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?) = (receiver as ShareDocumentsScreenState).listSelectedDocuments
}
