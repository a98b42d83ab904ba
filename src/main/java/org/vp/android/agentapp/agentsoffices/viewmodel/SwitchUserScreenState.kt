/*
 * Mavericks state for the switch-user screen. It holds async results for loading users, searching
 * users and force-login, plus the selected user alias, search text and a completion-dialog value.
 */
package org.vp.android.agentapp.agentsoffices.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.switch_user.ForceLoginTokenResponse
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse

data class SwitchUserScreenState(
    val usersResponse: Async<LoadUsersResponse> = Uninitialized,
    val forceLoginTokenResponse: Async<ForceLoginTokenResponse> = Uninitialized,
    @PersistState val selectedUserIdAlias: String? = null,
    val listSearchedUsers: Async<LoadUsersResponse> = Uninitialized,
    @PersistState val searchText: String = "",
    @PersistState val showCompletionDialog: String? = null
) : MavericksState
