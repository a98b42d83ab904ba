/*
 * Reads the searched source documents from screen state; all other property details are delegated
 * to the real property reference.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.reflect.KProperty1

private object ListSearchedSourceDocumentsGetter :
    KProperty1<AddNewDocumentScreenState, Any?> by AddNewDocumentScreenState::listSearchedSourceDocuments {
    override fun get(receiver: AddNewDocumentScreenState): Any? = receiver.listSearchedSourceDocuments
}
