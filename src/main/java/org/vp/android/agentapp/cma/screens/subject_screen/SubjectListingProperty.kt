/*
 * Property reference that reads subjectListing, typed as com.airbnb.mvrx Async, from a
 * CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object SubjectListingProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "subjectListing",
    "getSubjectListing()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * Returns the Async wrapper itself rather than its value, and other receivers fail the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).subjectListing
}
