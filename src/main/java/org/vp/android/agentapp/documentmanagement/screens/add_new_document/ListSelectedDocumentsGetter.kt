/*
 * Reads the selected documents from screen state; all other property details are delegated to the
 * real property reference.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.reflect.KProperty1

private object ListSelectedDocumentsGetter :
    KProperty1<AddNewDocumentScreenState, Any?> by AddNewDocumentScreenState::listSelectedDocuments {
    override fun get(receiver: AddNewDocumentScreenState): Any? = receiver.listSelectedDocuments
}
