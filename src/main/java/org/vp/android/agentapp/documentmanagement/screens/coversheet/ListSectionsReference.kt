/*
 * Singleton property reference that reads the Async list of collapsible sections from a
 * CoverSheetScreenState, for use as a KProperty1.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to CoverSheetScreenState.listCollapsibleSections used by CoverSheetTextRow
object ListSectionsReference : PropertyReference1Impl(CoverSheetScreenState::class.java, "listCollapsibleSections", "getListCollapsibleSections()Lcom/airbnb/mvrx/Async;", 0) {
    /**
     * A receiver that is not a CoverSheetScreenState throws ClassCastException; the Async value is
     * returned as it stands.
     */
    override fun get(receiver: Any): Any = (receiver as CoverSheetScreenState).listCollapsibleSections
}
