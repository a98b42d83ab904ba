/*
 * Describes a reference to AddNewDocumentScreenState.addDocumentToFolderResponse, with its name
 * and getter signature; get casts the receiver to that state class and returns the Async response.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddDocumentTopBarAddDocumentResponseProperty :
    PropertyReference1Impl(
        AddNewDocumentScreenState::class.java,
        "addDocumentToFolderResponse",
        "getAddDocumentToFolderResponse()Lcom/airbnb/mvrx/Async;",
        0
    ) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AddNewDocumentScreenState).addDocumentToFolderResponse
    }
}
