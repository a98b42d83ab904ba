/*
 * Returns the subjectListing Async from state, with its type parameter erased.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async

object SubjectListingGetter {
    fun get(state: CMASubjectScreenState): Async<*> = state.subjectListing
}
