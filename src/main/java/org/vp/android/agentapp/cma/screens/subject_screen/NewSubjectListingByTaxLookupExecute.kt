/*
 * Folds the nested result of creating a subject listing from a tax lookup into screen state,
 * seeding the view model's values from the inner Property before storing it.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

internal class NewSubjectListingByTaxLookupExecute(
    private val model: CMASubjectScreenViewModel
) : (CMASubjectScreenState, Async<Async<Property>>) -> CMASubjectScreenState {

    override operator fun invoke(
        prevState: CMASubjectScreenState,
        subjectListing: Async<Async<Property>>
    ): CMASubjectScreenState {

        // An outer Loading or failure resets subjectListing to Uninitialized, so no error is kept
        // in state.
        return if (subjectListing is Success) {
            val cma = subjectListing()()
            model.initValuesFromSubjectListing(cma ?: Property())

            prevState.copy(subjectListing = subjectListing())
        } else prevState.copy(subjectListing = Uninitialized)
    }
}
