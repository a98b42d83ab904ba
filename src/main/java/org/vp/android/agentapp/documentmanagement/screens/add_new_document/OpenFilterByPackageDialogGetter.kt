package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.reflect.KProperty1

/**
 * Reads the package filter dialog flag from screen state; all other property details are delegated
 * to the real property reference.
 */
private object OpenFilterByPackageDialogGetter :
    KProperty1<AddNewDocumentScreenState, Any?> by AddNewDocumentScreenState::openFilterByPackageDialog {
    override fun get(receiver: AddNewDocumentScreenState): Any? = receiver.openFilterByPackageDialog
}
