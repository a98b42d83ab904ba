/*
 * Hosts the Compose user-switching screen and, after a forced login succeeds, moves the app over
 * to the new user. The success callback rewrites the stored credentials and gives the new token to
 * both network clients, then requests the session. A successful session response refreshes the
 * app's session object. A background coroutine then copies the contact and agent codes into the
 * app manager and the view model prefs, and switches to the main dispatcher to open the search
 * screen. Cancel finishes the activity, and the home button opens the global menu.
 */
package org.vp.android.agentapp.agentsoffices.activities

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.agentsoffices.views.SwitchUserScreen
import org.vp.android.agentapp.common.activities.VPDefaultActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.helpers.network.VPAgentUploadRequestClient
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.TokenHelper

import timber.log.Timber

class SwitchUserActivity : VPUniversalActivity(), MavericksView {
    /**
     * Mavericks view model for this activity; it is passed to the screen, and its prefs receive
     * the new user's codes.
     */
    val viewModel: SwitchUserScreenViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            SwitchUserScreen(
                onHomeClick = {
                    openGlobalMainMenu()
                },
                onForceLoginSuccess = { token, username ->
                    val auth = TokenHelper.load(this@SwitchUserActivity, "VPAgentApplication", "USER_CREDS")

                    // Keep the stored password, replace user name and token
                    val prefs = HashMap<String, Any?>().apply {
                        this["USERNAME"] = username
                        this["PASSWORD"] = HashMapHelper.getString(auth, "PASSWORD")
                        // The new token is also set on both API clients below, so the session
                        // request is made as the new user.
                        this["TOKEN"] = token
                    }

                    TokenHelper.save(this@SwitchUserActivity, prefs, "VPAgentApplication", "USER_CREDS")

                    VPAgentApiClient.getInstance().setVpSecurityToken(token)
                    VPAgentUploadRequestClient.getInstance().setVpSecurityToken(token)

                    val session = VPAgentApiClient.getInstance()
                    session.get(this@SwitchUserActivity, "session", { sessObject ->
                        val hashMap = sessObject as HashMap<*, *>
                        // A failed session response ends the flow, and the user stays on this
                        // screen.
                        val isValid = HashMapHelper.getBoolean(hashMap, "IS_SUCCESSFUL")
                        if (isValid) {
                            // The response JSON becomes a map so the session keys can be read by
                            // name.
                            val session = HashMapHelper.jsonObjectToHashMap(hashMap["RESPONSE_JSON"] as JSONObject?)
                            VPAppManager.getInstance().refreshSessionObject(session)

                            // The prefs writes run on the IO dispatcher, and UI work returns to
                            // the main dispatcher further down.
                            lifecycleScope.launch(Dispatchers.IO) {
                                try {
                                    // A missing key gives null, and Kotlin's toString turns it
                                    // into the text "null", not an exception.
                                    val cdContact = session["cd_Contact"].toString()

                                    Timber.tag("SwitchUserActivity").v("cdContact: $cdContact")

                                    VPAppManager.getInstance().setCdContact(cdContact)
                                    viewModel.prefs.cd_Contact = cdContact
                                    viewModel.prefs.cd_Agent = session["SESS_U_CD_AGENT"].toString()

                                    // Starting an activity and finishing this one must happen on
                                    // the main thread.
                                    withContext(MyDispatchers.main) {
                                        openSearchActivity()
                                    }
                                }catch (ex: Exception){}
                            }
                        }

                    })


                },
                viewModel = viewModel,
                onCancelClick = {
                    this.finish()
                }
            )
        }
    }

    fun openSearchActivity() {

        val intent = Intent(this, VPDefaultActivity::class.java)
        // If VPDefaultActivity is already in the task, the activities above it are cleared instead
        // of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("NEXT_CONTROLLER", "org.vp.android.agentapp.listingsearch.activities.SearchActivity")
        startActivity(intent)
        // Finishing removes the switch screen, so Back does not return to it.
        finish()
    }

    /**
     * Required by MavericksView; it is left empty, so state changes trigger no work here.
     */
    override fun invalidate() {
    }
}
