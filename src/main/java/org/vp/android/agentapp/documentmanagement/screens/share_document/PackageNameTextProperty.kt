/*
 * Wraps packageNameText in a property reference whose signature declares a String return, letting
 * callers read the name typed for the package.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference reading packageNameText from the screen state
internal object PackageNameTextProperty :
    PropertyReference1Impl(
        ShareDocumentsScreenState::class.java,
        "packageNameText",
        "getPackageNameText()Ljava/lang/String;",
        0
    ) {

    /**
     * The cast throws unless the receiver is a ShareDocumentsScreenState.
     */
    override fun get(receiver: Any?): Any {
        return ((receiver as ShareDocumentsScreenState).packageNameText)
    }
}
