/*
 * Reducer that attaches a recalculated net sheet to the listing supplied at construction time.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheet
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

/**
 * The base listing is this constructor argument, not state.subjectListing, so any change made to
 * state's listing in the meantime is replaced.
 */
class NetsheetRecalculateResult(private val subjectListing: Property) :
    (CMASubjectScreenState, Async<Async<NetSheet>>) -> CMASubjectScreenState{
    override fun invoke(state: CMASubjectScreenState, result: Async<Async<NetSheet>>): CMASubjectScreenState =
        if (result is Success) {
            state.copy(
                subjectListing = Success(subjectListing.copy(netSheet = result()()))
            )
        } else state.copy(
            subjectListing = Uninitialized
        )
}
