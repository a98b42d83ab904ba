/*
 * Reducer for a fetched subject listing. On success it also passes the listing to the view model,
 * which seeds its own values before the listing is stored in state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class ExistingListingResult(
    private val model: CMASubjectScreenViewModel
): (CMASubjectScreenState, Async<Async<Property>>) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState, result: Async<Async<Property>>): CMASubjectScreenState {
        return if (result is Success) {
            // result() unwraps the outer Success and the second call reads the inner value. An
            // empty Property is used when the inner value is absent, so the view model always
            // receives a non-null listing.
            val subjectListing = result()() ?: Property()
            model.initValuesFromSubjectListing(subjectListing)
            state.copy(
                subjectListing = result()
            )
        } else state.copy(
            subjectListing = Uninitialized
        )
    }
}
