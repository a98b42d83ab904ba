/*
 * Singleton KProperty1 reference that reads fetchListDocumentsResponse, the Async list of fetched
 * files, from a ShareDocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShareDocumentsFetchListDocumentsResponseProperty : PropertyReference1Impl(
    ShareDocumentsScreenState::class.java,
    "fetchListDocumentsResponse",
    "getFetchListDocumentsResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * A receiver of any other type, or null, makes this cast throw.
     */
    override fun get(receiver: Any?) = (receiver as ShareDocumentsScreenState).fetchListDocumentsResponse
}
