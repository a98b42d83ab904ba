/*
 * Property reference object for AddDocumentFromInboxState.selectedFile, for code that expects a
 * reflective property getter.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import kotlin.jvm.internal.PropertyReference1Impl

internal object SelectedFileReference : PropertyReference1Impl(
    AddDocumentFromInboxState::class.java, "selectedFile", "getSelectedFile()Lorg/vp/android/agentapp/documentmanagement/screens/add_document_from_inbox/FileDoc;", 0
) {
    override fun get(receiver: Any?): Any? {
        // The cast is unchecked, so a receiver of any other type throws ClassCastException.
        return (receiver as AddDocumentFromInboxState).selectedFile
    }
}
