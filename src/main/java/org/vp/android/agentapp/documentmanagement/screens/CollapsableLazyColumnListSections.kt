/*
 * Exposes the listCollapsibleSections Async of CoverSheetScreenState as a property-reference
 * object, so it can be read from any state instance.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenState

internal object CollapsableLazyColumnListSections : PropertyReference1Impl(CoverSheetScreenState::class.java, "listCollapsibleSections", "getListCollapsibleSections()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        // Casting an unrelated receiver throws ClassCastException.
        return (receiver as CoverSheetScreenState).listCollapsibleSections
    }
}
