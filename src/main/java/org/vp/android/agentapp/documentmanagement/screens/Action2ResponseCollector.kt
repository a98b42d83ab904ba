/*
 * Moves each action result onto MyDispatchers.main and handles it there with a new
 * Action2ResponseHandler. Action2Coroutine collects on the IO dispatcher, so this switch is what
 * makes the handler's view-model calls and onShowMessage run on the main dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async

import kotlin.Pair

import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.Action2OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel

internal class Action2ResponseCollector(
    private val viewModel: CoverSheetScreenViewModel,
    private val row: Pair<String, TitleValue>,
    private val onShowMessage: (String) -> Unit,
    private val contactResponseState: State<Async<GetContactsListResponse?>>,
    private val mapState: State<Async<Map<String, TitleValue?>>>
) {
    suspend operator fun invoke(response: Async<Action2OkResponse>) {
        // The collector suspends until the handler returns. Results are therefore handled one at a
        // time, in the order they are emitted.
        withContext(MyDispatchers.main) {
            Action2ResponseHandler(
                response = response,
                viewModel = viewModel,
                row = row,
                onShowMessage = onShowMessage,
                contactResponseState = contactResponseState,
                mapState = mapState
            )()
        }
    }
}
