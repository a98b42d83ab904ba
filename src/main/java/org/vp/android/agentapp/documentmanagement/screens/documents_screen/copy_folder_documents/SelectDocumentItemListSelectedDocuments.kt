/*
 * Property reference to SelectDocumentsScreenState.listSelectedDocuments, usable wherever a
 * state-to-list getter is expected.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import kotlin.jvm.internal.PropertyReference1Impl

private object SelectDocumentItemListSelectedDocuments : PropertyReference1Impl(
    SelectDocumentsScreenState::class.java, "listSelectedDocuments", "getListSelectedDocuments()Ljava/util/List;", 0
) {
    override fun get(receiver: Any?): Any? {
        // The cast is unchecked, so any receiver that is not a SelectDocumentsScreenState throws
        // ClassCastException.
        return (receiver as SelectDocumentsScreenState).listSelectedDocuments
    }
}
