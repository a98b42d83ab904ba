/*
 * Folds the nested result of saving the subject listing into screen state and also writes the same
 * inner result into a shared MutableStateFlow, so collectors of that flow see each outcome.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

internal class SaveSubjectListingExecute(
    private val flow: MutableStateFlow<Async<Property>>
) : (CMASubjectScreenState, Async<Async<Property>>) -> CMASubjectScreenState {

    override operator fun invoke(
        prevState: CMASubjectScreenState,
        subjectListing: Async<Async<Property>>
    ): CMASubjectScreenState {

        return if (subjectListing is Success) {
            flow.value = subjectListing()
            prevState.copy(saveSubjectListingResponse = subjectListing())
        } else {
            // Any outer result other than Success, including a failure, clears both the flow and
            // the response field.
            flow.value = Uninitialized
            prevState.copy(saveSubjectListingResponse = Uninitialized)
        }
    }
}
