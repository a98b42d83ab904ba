package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * An object acting as a property reference to FoldersScreenState.docuSignPassword, returning that
 * String for a given state.
 */
private object DocuSignPasswordReference : PropertyReference1Impl(FoldersScreenState::class.java, "docuSignPassword", "getDocuSignPassword()Ljava/lang/String;", 0) {
    override fun get(`$receiver`: Any): Any? {
        // Casts without a check, so passing anything but a FoldersScreenState throws
        // ClassCastException.
        return (`$receiver` as FoldersScreenState).docuSignPassword
    }
}
