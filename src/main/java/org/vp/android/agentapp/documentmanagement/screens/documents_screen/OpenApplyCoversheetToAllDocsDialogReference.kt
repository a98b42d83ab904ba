/*
 * Property reference to the Boolean openApplyCoversheetToAllDocsDialog flag, read from a
 * DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object OpenApplyCoversheetToAllDocsDialogReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "openApplyCoversheetToAllDocsDialog",
    "getOpenApplyCoversheetToAllDocsDialog()Z",
    0,
) {
    /**
     * The Boolean comes back boxed, and a receiver of another type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).openApplyCoversheetToAllDocsDialog
}
