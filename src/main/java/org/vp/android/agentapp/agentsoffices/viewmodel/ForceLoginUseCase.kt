/*
 * Switches the session to another user: it sends a logout request, removes stored credentials in
 * the logout callback, then runs a force-login for the requested user in the caller's scope. The
 * returned state flow does not wait for the login flow. It is updated as the repository emits, so
 * the passed scope must outlive the login.
 */
package org.vp.android.agentapp.agentsoffices.viewmodel

import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.dataModule.model.request.switch_user.ForceLoginRequest
import org.vp.android.agentapp.dataModule.model.response.switch_user.ForceLoginTokenResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.ContactRepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.TokenHelper
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class ForceLoginUseCase(
    private val repo: ContactRepository,
    private val context: Context,
    private val prefs: Prefs
) : BaseUseCase() {
    suspend fun invoke(
        request: ForceLoginRequest,
        coroutineScope: CoroutineScope
    ): StateFlow<Async<ForceLoginTokenResponse>> {
        // Starts as Loading so collectors see progress while logout and login run. It then
        // follows each force-login result.
        val resultFlow = MutableStateFlow<Async<ForceLoginTokenResponse>>(Loading())
        // Log out the current user first, then drop stored credentials and force-login as the requested user
        VPAgentApiClient.getInstance().get(context, "logout/logout") {
            TokenHelper.delete(context, "VPAgentApplication", "USER_CREDS")
            // If the caller's scope is cancelled before the logout callback fires, this coroutine
            // never runs its body and the flow stays Loading.
            coroutineScope.launch(MyDispatchers.IO) {
                val forceLoginFlow = repo.forceLogin(request)
                // launchIn(this) makes collection a child of this coroutine. Each emitted Async
                // replaces the previous value, and a value equal to the current one is dropped by
                // StateFlow.
                forceLoginFlow.onEach { resultFlow.value = it }.launchIn(this)
            }
        }
        return resultFlow
    }
}
