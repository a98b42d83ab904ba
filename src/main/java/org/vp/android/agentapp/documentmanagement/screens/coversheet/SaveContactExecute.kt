/*
 * Reducer that turns a nested Async contact save result into screen state. Each branch writes the
 * same outcome both to the shared MutableStateFlow and to action2Response, and launches the
 * matching follow-up in viewModelScope. The section, row maps and contacts response captured at
 * construction are handed to that follow-up. Because the reducer returns a copied state, the flow
 * and the coroutine are side effects of running it, not part of the returned value.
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
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

/** Handles the save contact result (Uninitialized/Loading/Success/Fail). */
internal class SaveContactExecute(
    private val flow: MutableStateFlow<Async<Action2OkResponse>>,
    private val viewModel: CoverSheetScreenViewModel,
    private val section: Pair<String, TitleValue?>,
    private val mapRows: Map<String, TitleValue?>,
    private val rowAllSections: Map<String, TitleValue?>,
    private val contactsResponse: Async<GetContactsListResponse?>,
) : (CoverSheetScreenState, Async<Async<SaveContactResponse>>) -> CoverSheetScreenState {

    override fun invoke(
        currentState: CoverSheetScreenState,
        it: Async<Async<SaveContactResponse>>,
    ): CoverSheetScreenState {
        // Unwraps the outer Async to the save response's own Async; if the outer one carries no
        // value this is null and falls through to the else branch.
        val inner = it.invoke()
        return when (inner) {
            is Success -> {
                // Success is not passed on as the SaveContactResponse itself; a fixed "OK"
                // response tagged with CallerKey.SaveContact is built instead.
                val success = Action2OkResponse("OK")
                success.callerKey = CallerKey.SaveContact
                flow.value = Success(success)
                viewModel.viewModelScope.launch {
                    viewModel.saveContactAfterSuccess(
                        section = section,
                        mapRows = mapRows,
                        rowAllSections = rowAllSections,
                        contactsResponse = contactsResponse,
                    )
                }
                currentState.copy(action2Response = Success(success))
            }

            is Fail -> {
                // The inner error is passed on as is, while any value the inner Fail carried is
                // dropped.
                flow.value = Fail(inner.error)
                viewModel.viewModelScope.launch {
                    viewModel.saveContactAfterFail(
                        section = section,
                        mapRows = mapRows,
                        rowAllSections = rowAllSections,
                        contactsResponse = contactsResponse,
                    )
                }
                currentState.copy(action2Response = Fail(inner.error))
            }

            else -> {
                // Uninitialized, Loading and null inner results all reset both the flow and
                // action2Response to Uninitialized.
                flow.value = Uninitialized
                viewModel.viewModelScope.launch {
                    viewModel.saveContactAfterUninitialized(
                        section = section,
                        mapRows = mapRows,
                        rowAllSections = rowAllSections,
                        contactsResponse = contactsResponse,
                    )
                }
                currentState.copy(action2Response = Uninitialized)
            }
        }
    }
}
