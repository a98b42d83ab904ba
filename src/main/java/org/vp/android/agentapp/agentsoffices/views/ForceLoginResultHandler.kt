/*
 * Passes the outcome of a force-login request to a callback for one user; every Async state other
 * than Success, including Fail, leaves the callback uncalled.
 */
package org.vp.android.agentapp.agentsoffices.views

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.switch_user.ForceLoginTokenResponse
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.User
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class ForceLoginResultHandler(
    private val onForceLoginSuccess: (String, String) -> Unit,
    private val user: User
) {

    // On success, hands the new token and the user's alias to the callback on the main dispatcher.
    suspend operator fun invoke(result: Async<ForceLoginTokenResponse>) {
        if (result is Success) {
            withContext(MyDispatchers.main) {
                // A null token or a null alias is sent as an empty string, so the callback always
                // receives two non-null values.
                onForceLoginSuccess.invoke(result().token ?: "", user.U_USERID_ALIAS ?: "")
            }
        } else {
            result is Fail
        }
    }
}
