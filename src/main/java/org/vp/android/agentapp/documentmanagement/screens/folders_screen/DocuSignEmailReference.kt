/*
 * An object acting as a property reference to FoldersScreenState.docuSignEmail, returning that
 * String for a given state.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object DocuSignEmailReference : PropertyReference1Impl(FoldersScreenState::class.java, "docuSignEmail", "getDocuSignEmail()Ljava/lang/String;", 0) {
    override fun get(`$receiver`: Any): Any? {
        // The receiver is cast without a check, so any object other than a FoldersScreenState
        // throws ClassCastException.
        return (`$receiver` as FoldersScreenState).docuSignEmail
    }
}
