/*
 * Handles the result of sending an e-consent: on an outer Success it builds an OK response tagged
 * with CallerKey.SendEConcent, publishes it to the shared flow, starts the action title update on
 * the view model scope without waiting for it, and stores the response in state. A Fail stores its
 * error. Any other stage resets action2Response to Uninitialized. Neither of these two cases
 * touches the flow.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.Action2OkResponse
import org.vp.android.agentapp.dataModule.model.response.CallerKey
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

internal class SendEConcentReducer(
    private val flow: MutableStateFlow<Async<Action2OkResponse>>,
    private val model: CoverSheetScreenViewModel,
    private val section: Pair<String, TitleValue?>,
    private val mapRows: Map<String, TitleValue?>,
    private val rowAllSections: Map<String, TitleValue?>,
    private val contactsResponse: Async<GetContactsListResponse?>,
) : (CoverSheetScreenState, Async<Async<OkResponse>>) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState, result: Async<Async<OkResponse>>): CoverSheetScreenState {
        // Only the outer Async is checked and the inner OkResponse is never read, so an outer
        // Success always yields an OK response.
        return when (result) {
            is Success -> {
                val response = Action2OkResponse("OK").apply {
                    callerKey = CallerKey.SendEConcent
                }
                flow.value = Success(response)
                // Refresh the action title in the background once the e-consent was sent
                model.viewModelScope.launch {
                    model.updateAction2Title(
                        section,
                        mapRows,
                        rowAllSections,
                        contactsResponse
                    )
                }
                // The state holds the same response instance that was published to the flow.
                state.copy(action2Response = Success(response))
            }

            is Fail -> {
                state.copy(action2Response = Fail(result.error))
            }

            else -> {
                state.copy(action2Response = Uninitialized)
            }
        }
    }
}
