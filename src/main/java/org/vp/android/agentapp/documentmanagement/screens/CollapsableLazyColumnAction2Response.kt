/*
 * Exposes the action2Response property of CoverSheetScreenState as a reusable property-reference
 * object, so callers can read that Async value from any state instance.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenState

internal object CollapsableLazyColumnAction2Response : PropertyReference1Impl(CoverSheetScreenState::class.java, "action2Response", "getAction2Response()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        // The unchecked cast throws ClassCastException for any other receiver type.
        return (receiver as CoverSheetScreenState).action2Response
    }
}
