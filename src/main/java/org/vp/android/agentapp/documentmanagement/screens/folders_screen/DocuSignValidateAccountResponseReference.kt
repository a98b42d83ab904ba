package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * An object acting as a property reference to FoldersScreenState.validateAccountResponse, the
 * Async value named by its JVM getter signature.
 */
private object DocuSignValidateAccountResponseReference : PropertyReference1Impl(FoldersScreenState::class.java, "validateAccountResponse", "getValidateAccountResponse()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(`$receiver`: Any): Any? {
        // The unchecked cast throws ClassCastException for any receiver that is not a
        // FoldersScreenState.
        return (`$receiver` as FoldersScreenState).validateAccountResponse
    }
}
