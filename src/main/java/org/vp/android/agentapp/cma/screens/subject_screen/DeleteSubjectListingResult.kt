/*
 * Reducer for the finished delete request that writes the same inner result both to screen state
 * and to a shared MutableStateFlow.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.OkResponse

/**
 * Whoever holds the flow sees every delete outcome without reading screen state, because each
 * invocation overwrites flow.value.
 */
class DeleteSubjectListingResult(
    private val flow: MutableStateFlow<Async<OkResponse>>
) : (CMASubjectScreenState, Async<Async<OkResponse>>) -> CMASubjectScreenState {
    override fun invoke(
        state: CMASubjectScreenState,
        result: Async<Async<OkResponse>>
    ): CMASubjectScreenState {
        return if (result is Success) {
            // The flow is set before the state copy, so an observer of the flow may react before
            // the new state is published.
            flow.value = result()
            state.copy(
                deleteSubjectListingResponse = result()
            )
        } else {
            // Any outer state other than Success resets both the flow and the state field to
            // Uninitialized.
            flow.value = Uninitialized
            state.copy(
                deleteSubjectListingResponse = Uninitialized
            )
        }
    }
}
