package org.vp.android.agentapp.agentsoffices.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.R
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse

/**
 * Top bar of the switch-user screen: the toolbar and the search field (SwitchUserScreenTopBarContent).
 */
@Composable
fun SwitchUserScreenTopBar(
    onCancelClick: () -> Unit,
    viewModel: SwitchUserScreenViewModel,
    searchText: String,
    usersResponse: State<Async<LoadUsersResponse>>,
    coroutineScope: CoroutineScope
) {
    SwitchUserScreenTopBarContent(onCancelClick, viewModel, rememberUpdatedState(searchText), usersResponse, coroutineScope)()
}

/**
 * Body of the switch-user screen: the loading indicator or the user list (SwitchUserScreenInnerContent).
 */
@Composable
fun SwitchUserScreenBody(
    usersResponse: State<Async<LoadUsersResponse>>,
    viewModel: SwitchUserScreenViewModel,
    coroutineScope: CoroutineScope,
    onForceLoginSuccess: (token: String, userIdAlias: String) -> Unit
) {
    SwitchUserScreenInnerContent(usersResponse, viewModel, coroutineScope, onForceLoginSuccess)(PaddingValues())
}

/**
 * Label of the toolbar's cancel button.
 */
@Composable
fun CancelButtonLabel() {
    Text(text = "Cancel", color = MaterialTheme.colors.onPrimary)
}

/**
 * Shown in place of the user list while the users are loading.
 */
internal val SwitchUserScreenLoading: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colorResource(id = R.color.colorAccent))
    }
}
