/*
 * Property reference to openSuccessDialog, a Pair by its signature, read from a
 * DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object OpenSuccessDialogReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "openSuccessDialog",
    "getOpenSuccessDialog()Lkotlin/Pair;",
    0,
) {
    /**
     * A receiver of any other type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).openSuccessDialog
}
