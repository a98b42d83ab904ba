/*
 * Click action for one user row that records the selection and then forwards the user.
 */
package org.vp.android.agentapp.agentsoffices.views

import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.User

internal class SwitchUserSelectAction(
    private val viewModel: SwitchUserScreenViewModel,
    private val user: User,
    private val onSelectUser: (User) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Runs before onSelectUser, so the view model holds the alias first; a null alias is
        // stored as an empty string.
        viewModel.updateSelectedUserIdAlias(userIdAlias = user.U_USERID_ALIAS ?: "")
        onSelectUser(user)
    }
}
