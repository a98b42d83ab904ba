/*
 * Singleton KProperty1 reference returning the openSharePackageDialog Boolean of a
 * ShareDocumentsScreenState, named by that property and its getter signature.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShareDocumentsOpenSharePackageDialogProperty : PropertyReference1Impl(
    ShareDocumentsScreenState::class.java,
    "openSharePackageDialog",
    "getOpenSharePackageDialog()Z",
    0
) {
    override fun get(receiver: Any?) = (receiver as ShareDocumentsScreenState).openSharePackageDialog
}
