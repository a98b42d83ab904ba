/*
 * Handles one action result. On success, it works out the row's action label again from the
 * contacts response and section map as they are when the result arrives. If that label mentions
 * the eDocs consent send, it opens the consent dialog with a sent message. On failure, it passes
 * the error text to onShowMessage. Any other state does nothing.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success

import kotlin.Pair

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.Action2OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel

internal class Action2ResponseHandler(
    private val response: Async<Action2OkResponse>,
    private val viewModel: CoverSheetScreenViewModel,
    private val row: Pair<String, TitleValue>,
    private val onShowMessage: (String) -> Unit,
    private val contactResponseState: State<Async<GetContactsListResponse?>>,
    private val mapState: State<Async<Map<String, TitleValue?>>>
) {
    operator fun invoke() {
        when (response) {
            is Success -> {
                val contactResponse = contactResponseState.value
                // If the map has no value yet, an empty map is used, so getAction2Label still gets
                // a map.
                val currentSavedMap = mapState.value()
                    ?: mutableMapOf<String, TitleValue>()
                val action2Value =
                    viewModel.getAction2Label(row, currentSavedMap, contactResponse)
                // This is a substring match, so any label that contains this phrase shows the
                // dialog.
                if (action2Value.contains("Send eDocs Consent")) {
                    viewModel.showHideECencentDialog("Your message has been sent.")
                }
            }

            is Fail -> {
                // A null error message becomes an empty string, so onShowMessage is still called
                // with "".
                onShowMessage(response.error.message.orEmpty())
            }

            else -> Unit
        }
    }
}
