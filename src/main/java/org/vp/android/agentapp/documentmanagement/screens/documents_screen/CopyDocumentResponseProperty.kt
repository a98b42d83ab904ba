/*
 * Implements a reflective one-argument property reference whose get reads copyDocumentResponse
 * from a DocumentsScreenState receiver.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to DocumentsScreenState.copyDocumentResponse
object CopyDocumentResponseProperty : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "copyDocumentResponse",
    "getCopyDocumentResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * A receiver that is not a DocumentsScreenState fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentsScreenState).copyDocumentResponse
    }
}
