/*
 * Draws the switch-user screen's top bar as an accent-colored column holding the toolbar and a
 * user search field. The field shows the current search text state. Each edit stores the new text
 * in the view model and then filters the loaded users response by that text. Clearing the field
 * resets the stored text and reruns the search with an empty query inside a coroutine.
 */
package org.vp.android.agentapp.agentsoffices.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView

/**
 * searchTextDelegate and usersResponse are State holders read only when used, so the field and
 * each search see their latest values rather than values captured at construction.
 */
class SwitchUserScreenTopBarContent(
    private val onCancelClick: () -> Unit,
    private val viewModel: SwitchUserScreenViewModel,
    private val searchTextDelegate: State<String>,
    private val usersResponse: State<Async<LoadUsersResponse>>,
    private val coroutineScope: CoroutineScope
) {

    // Top area of the switch user screen: toolbar followed by the user search field.
    @Composable
    operator fun invoke() {
        // The background is applied before the padding, so the accent color also fills the 5 dp
        // strip below the search field.
        Column(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.colorAccent),
                )
                .padding(
                    bottom = 5.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                SwitchUserToolbar(
                    "Switch User",
                    onCancelClick = { onCancelClick() },
                    viewModel = viewModel,
                )

                SearchView(
                    searchTextDelegate.value,
                    onTextChange = {
                        viewModel.updateSearchText(it)
                        viewModel.searchUserByText(it, usersResponse.value)
                    },
                    onTextClear = {
                        viewModel.updateSearchText("")
                        coroutineScope.launch {
                            // Unlike the edit path, which searches directly, the clear path
                            // launches the search in the given scope, so usersResponse is read
                            // when the coroutine runs, not when the clear is tapped.
                            viewModel.searchUserByText("", usersResponse.value)
                        }
                    }
                )
            }
        )
    }
}
