/*
 * Builds the padded body of the switch-user screen by wrapping SwitchUserScreenContent in
 * LoadingContent, with both loading flags taken from whether the users request is Loading. Picking
 * a user starts a coroutine on MyDispatchers.IO. That coroutine sends a force-login request built
 * from the device model, the current site and the user's alias. Each result the request emits goes
 * to a ForceLoginResultHandler, which is given the success callback and the selected user.
 */
package org.vp.android.agentapp.agentsoffices.views

import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.switch_user.ForceLoginRequest
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent

/**
 * Content for a padded slot. While the users request is Loading, the loading indicator and the
 * SwitchUserScreenLoading placeholder both show, because one flag drives both.
 */
internal class SwitchUserScreenInnerContent(
    private val usersResponse: State<Async<LoadUsersResponse>>,
    private val viewModel: SwitchUserScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val onForceLoginSuccess: (token: String, userIdAlias: String) -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Only Loading counts; Success, Fail and Uninitialized all give false.
        val isLoading = usersResponse.value is Loading
        // empty, emptyContent, loading, onRefresh, content and a trailing flag set to false
        LoadingContent(
            isLoading,
            SwitchUserScreenLoading,
            isLoading,
            {},
            {
                // Each selection launches its own coroutine in the passed coroutineScope, so
                // repeated picks can run several force-logins at once.
                SwitchUserScreenContent(
                    viewModel = viewModel,
                    onSelectUser = { user ->
                        coroutineScope.launch(MyDispatchers.IO) {
                            // A null U_USERID_ALIAS is sent as an empty string.
                            val response = viewModel.forceLogin(
                                ForceLoginRequest(
                                    device = Build.MODEL,
                                    site = VPAppManager.getInstance().site(),
                                    useridalias = user.U_USERID_ALIAS ?: "",
                                ),
                            )
                            // collectLatest cancels handling of an earlier emission when a newer
                            // one arrives, so only the latest result is sure to finish.
                            response.collectLatest(
                                ForceLoginResultHandler(
                                    onForceLoginSuccess = onForceLoginSuccess,
                                    user = user,
                                )::invoke,
                            )
                        }
                    },
                )
            },
            false,
        )
    }
}
