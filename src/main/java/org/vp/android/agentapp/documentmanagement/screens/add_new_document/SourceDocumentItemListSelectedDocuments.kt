/*
 * Provides a property reference to AddNewDocumentScreenState.listSelectedDocuments, so code that
 * takes a property can read the selected documents from a state.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object SourceDocumentItemListSelectedDocuments : PropertyReference1Impl(
    AddNewDocumentScreenState::class.java,
    "listSelectedDocuments",
    "getListSelectedDocuments()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // A receiver that is not an AddNewDocumentScreenState fails this cast with
        // ClassCastException.
        return (receiver as AddNewDocumentScreenState).listSelectedDocuments
    }
}
