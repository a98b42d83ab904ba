/*
 * Property reference to the showRenameDialog flag of AddDocumentFromInboxState; get reads it from
 * the given receiver.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShowRenameDialogReference : PropertyReference1Impl(
    AddDocumentFromInboxState::class.java, "showRenameDialog", "getShowRenameDialog()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        // A receiver of another type throws ClassCastException; the flag comes back boxed.
        return (receiver as AddDocumentFromInboxState).showRenameDialog
    }
}
