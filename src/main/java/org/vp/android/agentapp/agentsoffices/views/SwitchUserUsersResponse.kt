/*
 * File-private selector that returns the users request state from SwitchUserScreenState, typed as
 * an Async of a nullable LoadUsersResponse, while the inner content reads a non-null one.
 */
package org.vp.android.agentapp.agentsoffices.views

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenState
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.LoadUsersResponse

private object SwitchUserUsersResponse : (SwitchUserScreenState) -> Async<LoadUsersResponse?> {
    override fun invoke(state: SwitchUserScreenState): Async<LoadUsersResponse?> = state.usersResponse
}
