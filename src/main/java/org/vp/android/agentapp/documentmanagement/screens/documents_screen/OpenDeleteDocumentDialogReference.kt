/*
 * Property reference to the Boolean openDeleteDocumentDialog flag, read from a
 * DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object OpenDeleteDocumentDialogReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "openDeleteDocumentDialog",
    "getOpenDeleteDocumentDialog()Z",
    0,
) {
    /**
     * The Boolean comes back boxed, and a receiver of another type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).openDeleteDocumentDialog
}
