/*
 * Singleton KProperty1 reference returning the openSelectOneDocumentAtLeastDialog flag of a
 * ShareDocumentsScreenState; get casts its receiver, so any other object fails with
 * ClassCastException.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShareDocumentsOpenSelectOneDocumentAtLeastDialogProperty : PropertyReference1Impl(
    ShareDocumentsScreenState::class.java,
    "openSelectOneDocumentAtLeastDialog",
    "getOpenSelectOneDocumentAtLeastDialog()Z",
    0
) {
    override fun get(receiver: Any?) = (receiver as ShareDocumentsScreenState).openSelectOneDocumentAtLeastDialog
}
