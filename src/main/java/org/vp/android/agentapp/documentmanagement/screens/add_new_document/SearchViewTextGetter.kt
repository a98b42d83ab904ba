/*
 * Reads the search field text from screen state; all other property details are delegated to the
 * real property reference.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.reflect.KProperty1

private object SearchViewTextGetter :
    KProperty1<AddNewDocumentScreenState, Any?> by AddNewDocumentScreenState::searchViewText {
    override fun get(receiver: AddNewDocumentScreenState): Any? = receiver.searchViewText
}
