/*
 * Property reference that reads saveSubjectListingResponse, typed as com.airbnb.mvrx Async, from a
 * CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object SaveSubjectListingResponseProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "saveSubjectListingResponse",
    "getSaveSubjectListingResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * Returns the Async wrapper itself rather than its value, so callers can still see its loading
     * or failure states.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).saveSubjectListingResponse
}
