/*
 * Builds a Compose screen for switching to another user, driven by a Mavericks view model.
 * SwitchUserScreen collects the users response and search text from the view model and hands them,
 * with one shared coroutine scope, to a top bar, a body and a bottom bar inside a Scaffold.
 * SwitchUserToolbar shows a centered title and a cancel button, plus a spinner while the
 * force-login token request is loading. SwitchUserScreenContent lists the searched users lazily,
 * and the bottom bar holds a home button.
 */
package org.vp.android.agentapp.agentsoffices.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenState
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.switch_user.ForceLoginTokenResponse
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.User
import org.vp.android.agentapp.documentmanagement.screens.common.HomeIcon
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

@Composable
fun SwitchUserScreen(
    onHomeClick: () -> Unit,
    onForceLoginSuccess: (token: String, userIdAlias: String) -> Unit,
    viewModel: SwitchUserScreenViewModel,
    onCancelClick: () -> Unit
)
{
    // The scope belongs to this composition, so work launched through it by the top bar or body is
    // cancelled once the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Kept as a State object rather than delegated, so children get the State itself and read its
    // value where they need it.
    val usersResponse = viewModel.collectAsState(SwitchUserScreenState::usersResponse)
    // Delegated, so searchText reads as a plain String, and a change to it recomposes this
    // function.
    val searchText: String by viewModel.collectAsState(SwitchUserScreenState::searchText)
    MyApplicationTheme {
        Scaffold(
            topBar = {
                SwitchUserScreenTopBar(
                    onCancelClick, viewModel, searchText, usersResponse, coroutineScope
                )
            },
            bottomBar = {
                SwitchUserScreenBottomBar(
                    onHomeClick
                )
            },
            content = {
                SwitchUserScreenBody(
                    usersResponse,
                    viewModel,
                    coroutineScope,
                    onForceLoginSuccess
                )
            }
        )
    }
}

@Composable
fun SwitchUserToolbar(
    toolbarTitle: String,
    onCancelClick: () -> Unit,
    viewModel: SwitchUserScreenViewModel
) {
    // Of this Async value, only the Loading case matters in this toolbar.
    val forceLoginTokenResponse: Async<ForceLoginTokenResponse> by viewModel.collectAsState(
        SwitchUserScreenState::forceLoginTokenResponse
    )

    // The toolbar takes the accent color, while the bottom bar uses the primary color.
    val backgroundColor = colorResource(id = R.color.colorAccent)
    val contentColor = MaterialTheme.colors.onPrimary
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = toolbarTitle,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        navigationIcon = {
            TextButton(onClick = onCancelClick) {
                CancelButtonLabel()
            }
        },
        actions = {
            if (forceLoginTokenResponse is Loading) {
                CircularProgressIndicator(
                    color = MaterialTheme.colors.onPrimary
                )
            }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = 12.dp
    )
}

@Composable
fun SwitchUserScreenContent(
    viewModel: SwitchUserScreenViewModel,
    onSelectUser: (user: User) -> Unit
)
{
    // The list reads listSearchedUsers, not usersResponse, so it shows the filtered result that
    // the search produces.
    val listContacts: Async<LoadUsersResponse> by viewModel.collectAsState(SwitchUserScreenState::listSearchedUsers)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Invoking the Async returns its held value, or null when there is none, such as while
        // Uninitialized.
        val response = listContacts()
        // A null response or null users list falls back to an empty list, so the column shows zero
        // rows instead of failing.
        val users = response?.users ?: ArrayList()
        // Rows are built by index, so each SwitchUserItem gets the whole list plus its position;
        // three users give indices 0, 1 and 2.
        items(users.size) { index ->
            SwitchUserItem(
                items = users, index = index,
                viewModel = viewModel,
                onSelectUser = onSelectUser
            )
        }
    }
}

@Composable
fun SwitchUserScreenBottomBar(
    onHomeClick: () -> Unit,
)
{
    // Arrangement.End pushes the single home button to the right edge of the bar.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The padding uses sdp units, which come from the app's own extension, rather than the
        // plain dp used for the toolbar elevation.
        IconButton(onClick = onHomeClick, modifier = Modifier.padding(start = 2.sdp, end = 2.sdp)) {
            HomeIcon()
        }
    }
}
