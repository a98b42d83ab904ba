package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * An object acting as a property reference to FoldersScreenState.isDocuSignPasswordVisible, whose
 * getter signature marks it as a boolean.
 */
private object DocuSignPasswordVisibleReference : PropertyReference1Impl(FoldersScreenState::class.java, "isDocuSignPasswordVisible", "isDocuSignPasswordVisible()Z", 0) {
    override fun get(`$receiver`: Any): Any? {
        // The Boolean is returned boxed as Any?, and a receiver of any other type fails the cast.
        return (`$receiver` as FoldersScreenState).isDocuSignPasswordVisible
    }
}
