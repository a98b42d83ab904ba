/*
 * Property reference to docuSignLoginResponse, an Async value by its signature, whose get reads
 * that field from a FoldersScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenState

internal object DocuSignLoginResponseReference : PropertyReference1Impl(
    FoldersScreenState::class.java,
    "docuSignLoginResponse",
    "getDocuSignLoginResponse()Lcom/airbnb/mvrx/Async;",
    0,
) {
    /**
     * The cast throws when the receiver is not a FoldersScreenState.
     */
    override fun get(receiver: Any?): Any? = (receiver as FoldersScreenState).docuSignLoginResponse
}
