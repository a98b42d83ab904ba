/*
 * Exposes the templateResponse Async of CoverSheetScreenState as a property-reference object,
 * reading that value from whichever state instance is passed.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenState

internal object CollapsableLazyColumnTemplateResponse : PropertyReference1Impl(CoverSheetScreenState::class.java,
    "templateResponse",
    "getTemplateResponse()Lcom/airbnb/mvrx/Async;",
    0) {
    override fun get(receiver: Any?): Any? {
        // Any receiver other than CoverSheetScreenState throws ClassCastException here.
        return (receiver as CoverSheetScreenState).templateResponse
    }
}
