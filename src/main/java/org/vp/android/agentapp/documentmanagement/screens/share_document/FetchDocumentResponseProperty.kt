/*
 * Wraps the screen state's fetchDocumentPackageResponse in a property reference object; the
 * signature string gives the getter name and its com.airbnb.mvrx.Async return type.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference reading fetchDocumentPackageResponse from the screen state
internal object FetchDocumentResponseProperty :
    PropertyReference1Impl(ShareDocumentsScreenState::class.java,
        "fetchDocumentPackageResponse",
        "getFetchDocumentPackageResponse()Lcom/airbnb/mvrx/Async;",
        0) {

    /**
     * The receiver must be a ShareDocumentsScreenState, because a null or other receiver makes the
     * cast throw.
     */
    override fun get(receiver: Any?): Any {
        return ((receiver as ShareDocumentsScreenState).fetchDocumentPackageResponse)
    }
}
