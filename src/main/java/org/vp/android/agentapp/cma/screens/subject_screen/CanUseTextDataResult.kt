/*
 * Reducer that applies the finished tax-data eligibility request to canUseTextData. The result
 * arrives as an Async wrapped in a second Async, and only the outer layer decides the outcome.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.cma.CanUseTaxDataResponse

object CanUseTextDataResult : (CMASubjectScreenState, Async<Async<CanUseTaxDataResponse>>) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState, result: Async<Async<CanUseTaxDataResponse>>): CMASubjectScreenState  {
        // On outer Success the inner Async is stored as it is, so it may itself be Loading, Fail
        // or Success. Any other outer state clears the field to Uninitialized.
        return if (result is Success) {
            state.copy(
                canUseTextData = result()
            )
        } else state.copy(
            canUseTextData = Uninitialized
        )
    }
}
