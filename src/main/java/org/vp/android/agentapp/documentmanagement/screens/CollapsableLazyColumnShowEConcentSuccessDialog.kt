/*
 * Exposes showEconsentFormSuccessDialog, a String, of CoverSheetScreenState as a
 * property-reference object, so the value can be read from any state.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenState

internal object CollapsableLazyColumnShowEConcentSuccessDialog : PropertyReference1Impl(CoverSheetScreenState::class.java,
    "showEconsentFormSuccessDialog",
    "getShowEconsentFormSuccessDialog()Ljava/lang/String;",
    0) {
    override fun get(receiver: Any?): Any? {
        // The value comes back as Any?, and a receiver of another type fails the cast.
        return (receiver as CoverSheetScreenState).showEconsentFormSuccessDialog
    }
}
