package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse

/**
 * Returns the Job from execute, so callers can cancel the update.
 */
internal suspend fun updateCoverSheetFlow(
    model: CoverSheetScreenViewModel,
    request: UpdateCoverSheetRequest,
    mapRows: Map<String, TitleValue?>,
    flow: MutableStateFlow<Async<OkResponse>>,
): Job = with(model) {
    updateCoverSheetApi(request, mapRows).executeIn(UpdateCoverSheetReducer(flow))
}

internal class UpdateCoverSheetReducer(
    private val flow: MutableStateFlow<Async<OkResponse>>,
) : (CoverSheetScreenState, Async<Async<OkResponse>>) -> CoverSheetScreenState {
    /**
     * On Success the inner Async, which may itself be a Fail, is unwrapped and stored. An outer Fail
     * is stored as a Fail with its error. Every other outer state, Loading included, resets both the
     * flow and the state to Uninitialized.
     */
    override fun invoke(state: CoverSheetScreenState, result: Async<Async<OkResponse>>): CoverSheetScreenState {
        return if (result is Success) {
            flow.value = result()
            state.copy(updateCoverSheet = result())
        } else if (result is Fail) {
            val fail = Fail<OkResponse>(result.error)
            flow.value = fail
            state.copy(updateCoverSheet = fail)
        } else {
            flow.value = Uninitialized
            state.copy(updateCoverSheet = Uninitialized)
        }
    }
}
