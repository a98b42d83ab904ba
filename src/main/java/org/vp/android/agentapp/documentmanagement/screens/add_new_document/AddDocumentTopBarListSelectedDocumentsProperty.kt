/*
 * Describes a reference to AddNewDocumentScreenState.listSelectedDocuments, with its name and
 * getter signature; get casts the receiver to that state class and returns the selected documents.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddDocumentTopBarListSelectedDocumentsProperty : PropertyReference1Impl(
    AddNewDocumentScreenState::class.java,
    "listSelectedDocuments",
    "getListSelectedDocuments()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AddNewDocumentScreenState).listSelectedDocuments
    }
}
