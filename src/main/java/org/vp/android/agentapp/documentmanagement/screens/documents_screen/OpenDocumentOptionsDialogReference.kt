/*
 * Property reference to the Boolean openDocumentOptionsDialog flag, read from a
 * DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object OpenDocumentOptionsDialogReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "openDocumentOptionsDialog",
    "getOpenDocumentOptionsDialog()Z",
    0,
) {
    /**
     * The Boolean comes back boxed, and a receiver of another type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).openDocumentOptionsDialog
}
