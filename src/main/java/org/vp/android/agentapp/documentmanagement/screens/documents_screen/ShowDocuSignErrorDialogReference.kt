/*
 * Property reference named showDocuSignFailErrorDialog, a Boolean by its signature, whose get
 * reads that field from a FoldersScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersScreenState

internal object ShowDocuSignErrorDialogReference : PropertyReference1Impl(
    FoldersScreenState::class.java,
    "showDocuSignFailErrorDialog",
    "getShowDocuSignFailErrorDialog()Z",
    0,
) {
    /**
     * The Boolean comes back boxed, and a receiver of another type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as FoldersScreenState).showDocuSignFailErrorDialog
}
