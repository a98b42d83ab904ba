/*
 * Turns the nested result of loading a cover-sheet item into action2Response. Successes are tagged
 * with CallerKey.LoadCoversheetItem so that readers of that field can tell which action answered.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.Action2OkResponse
import org.vp.android.agentapp.dataModule.model.response.CallerKey
import org.vp.android.agentapp.dataModule.model.response.OkResponse

object LoadCoversheetItemResultReducer :
    (CoverSheetScreenState, Async<Async<OkResponse>>) -> CoverSheetScreenState {
    override fun invoke(
        prevState: CoverSheetScreenState,
        result: Async<Async<OkResponse>>
    ): CoverSheetScreenState {
        return when (result) {
            is Success -> {
                // An inner failure is passed on. Any other outer Success becomes a fixed "OK"
                // response.
                val inner = result()
                if (inner is Fail) {
                    prevState.copy(action2Response = Fail(inner.error))
                } else {
                    // An inner Success, Loading or Uninitialized all end up here, so the inner
                    // response's own payload is dropped.
                    val okResponse = Action2OkResponse("OK")
                    okResponse.callerKey = CallerKey.LoadCoversheetItem
                    prevState.copy(action2Response = Success(okResponse))
                }
            }

            is Fail -> {
                prevState.copy(action2Response = Fail(result.error))
            }

            else -> {
                // An outer Loading also falls into this branch, which resets action2Response to
                // Uninitialized rather than keeping the Loading set by the loading reducer.
                prevState.copy(action2Response = Uninitialized)
            }
        }
    }
}
