/*
 * Property reference to DSInventoryScreenState.submitToDocuSignResponse, usable wherever a
 * KProperty1 of that state is expected.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

internal object SubmitToDocuSignResponseProperty : PropertyReference1Impl(
    DSInventoryScreenState::class.java,
    "submitToDocuSignResponse",
    "getSubmitToDocuSignResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * The unchecked cast throws ClassCastException for any other receiver.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as DSInventoryScreenState).submitToDocuSignResponse
    }

}
