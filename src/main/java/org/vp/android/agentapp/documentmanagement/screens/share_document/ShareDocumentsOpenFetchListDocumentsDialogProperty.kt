/*
 * Singleton KProperty1 reference reading the openFetchListDocumentsDialog flag of a
 * ShareDocumentsScreenState; the third constructor argument is the JVM signature of its Boolean
 * getter.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShareDocumentsOpenFetchListDocumentsDialogProperty : PropertyReference1Impl(
    ShareDocumentsScreenState::class.java,
    "openFetchListDocumentsDialog",
    "getOpenFetchListDocumentsDialog()Z",
    0
) {
    override fun get(receiver: Any?) = (receiver as ShareDocumentsScreenState).openFetchListDocumentsDialog
}
