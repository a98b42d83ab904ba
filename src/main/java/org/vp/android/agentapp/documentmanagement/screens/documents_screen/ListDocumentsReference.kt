/*
 * Property reference to listDocuments, an Async value by its signature, read from a
 * DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object ListDocumentsReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "listDocuments",
    "getListDocuments()Lcom/airbnb/mvrx/Async;",
    0,
) {
    /**
     * A receiver of any other type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).listDocuments
}
