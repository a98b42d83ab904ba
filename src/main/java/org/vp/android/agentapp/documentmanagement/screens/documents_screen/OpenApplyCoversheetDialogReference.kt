/*
 * Property reference to the Boolean openApplyCoversheetDialog flag, read from a
 * DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object OpenApplyCoversheetDialogReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "openApplyCoversheetDialog",
    "getOpenApplyCoversheetDialog()Z",
    0,
) {
    /**
     * The Boolean comes back boxed, and a receiver of another type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).openApplyCoversheetDialog
}
