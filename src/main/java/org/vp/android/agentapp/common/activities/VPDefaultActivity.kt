/*
 * Launch screen that decides which activity opens next and starts it once the server's config
 * request succeeds. onCreate shows the system splash and the Compose splash animation. onResume
 * reads an optional NEXT_CONTROLLER class name from the intent, replaces it with the login screen
 * when the stored session is not valid, and otherwise falls back to the config's default activity.
 * pushNextVC then loads that class by name, forwards the incoming extras and starts it. If the
 * class cannot be found, it shows an alert whose button tries the default activity instead.
 */
package org.vp.android.agentapp.common.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.DialogHelper
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.contactmanagement.activities.VPCMContactActivity
import org.vp.android.agentapp.contactmanagement.helpers.ContactDataManager
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.TokenHelper
import org.vp.android.agentapp.dataModule.utils.VPLog

class VPDefaultActivity : VPUniversalActivity() {

    /**
     * Lazy, so the lookup happens on first use, which must come after setContentView; the !!
     * throws if the layout has no composeView.
     */
    val composeView: ComposeView by lazy { findViewById<ComposeView>(R.id.composeView)!! }

    private var logo: ImageView? = null
    private var pb: View? = null
    /**
     * Fully qualified class name of the activity to open next; pushNextVC clears it after each
     * lookup attempt.
     */
    private var nextController: String? = null

    companion object {
        private val _TAG = VPDefaultActivity::class.java.name

        /**
         * Intent extra key whose value is the class name of the activity to route to.
         */
        const val NEXT_CONTROLLER = "NEXT_CONTROLLER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        VPLog.d(_TAG, "--- Start onCreate ---")
        super.onCreate(savedInstanceState)

        installSplashScreen()
        setContentView(R.layout.activity_default)

        logo = findViewById<View>(R.id.logo) as ImageView
        pb = findViewById(R.id.activity_progress_bar)

        composeView.setContent {
            // The callback is empty, so navigation does not wait for the animation; the config
            // request in onResume drives it.
            Splash( onSplashComplete = {} )
        }
    }

    override fun onResume() {
        VPLog.d(_TAG,"--- Start onResume ---")
        super.onResume()

        val credentials = credentials
        val config = VPAppManager.getInstance().config
        val contact = VPAppManager.getInstance().userContactRecord

        val intent = intent
        if (intent != null && intent.hasExtra(NEXT_CONTROLLER)) {
            nextController = intent.getStringExtra(NEXT_CONTROLLER)
            // The extra is removed once it is read, so a later onResume on the same intent does
            // not pick it up again.
            intent.removeExtra(NEXT_CONTROLLER)
        }

        // A session counts only when the stored map has a valid TOKEN and the user contact id is
        // positive. Anything else routes to login, even if the intent asked for another screen.
        if (credentials != null && StringHelper.isStringValid(HashMapHelper.getString(credentials, "TOKEN")) && contact.cdContact > 0) {
            VPLog.d(_TAG, "credentials are valid")

            // The token is handed to the API client only when the cached config has a valid
            // lastUpdated value.
            if (StringHelper.isStringValid(config.lastUpdated)) {
                VPAgentApiClient.getInstance().setVpSecurityToken(HashMapHelper.getString(credentials, "TOKEN"))
            }
        } else {
            nextController = LoginActivity::class.java.name
        }

        if (nextController == null) {
            nextController = initialView
        }
        VPLog.d(_TAG, "nextController: $nextController")

        // Navigation happens only from this callback. An unsuccessful response is only logged,
        // leaving the user on the splash.
        VPAgentApiClient.getInstance().get(this, "config") { response ->
            VPLog.d(_TAG, "done config")
            // The cast throws if the response is not a HashMap.
            val map = response as HashMap<*, *>

            if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                VPLog.d(_TAG, "pushing next vc")
                pushNextVC()
            } else {
                VPLog.d(_TAG, "response: $response")
            }
        }
    }

    /**
     * Starts the activity named by nextController. When that name is empty it waits 2 s and
     * retries with the config default, so it repeats while that default is also empty.
     */
    private fun pushNextVC() {
        VPLog.d(_TAG, "--- Start pushNextVC ---")
        VPLog.d(_TAG,"nextController: $nextController")

        if (StringHelper.isStringValid(nextController)) {
            val modal: Class<*>

            // The finally block runs both on success and on the early return from the catch, so
            // nextController is cleared either way.
            try {
                modal = Class.forName(nextController)
            } catch (e: ClassNotFoundException) {
                VPLog.e(_TAG, "Could not push activity: $e")
                VPLog.d(_TAG,"Trying to push default activity from config")

                DialogHelper.showAlert(this, getString(R.string.UNEXPECTED_ERROR_MESSAGE)) {
                    _: DialogInterface, _: Int ->
                    val config = VPAppManager.getInstance().config
                    val nextVCModal: Class<*>

                    // Runs when the alert is dismissed. If the config default also fails to load,
                    // the error is only logged and no screen is started.
                    try {
                        nextVCModal = Class.forName(config.defaultActivity)
                        startActivity(Intent(this, nextVCModal))
                    } catch (e: ClassNotFoundException) {
                        VPLog.e(_TAG, "Could not push default activity from config: $e")
                    }
                }
                return
            } finally {
                nextController = null
            }

            val intent = Intent(this, modal)
            val passedIntent = getIntent()

            if (passedIntent != null) {
                // Copies every extra from the incoming intent; NEXT_CONTROLLER was already removed
                // in onResume, so it is not passed on.
                intent.putExtras(passedIntent)
            }
            startActivity(intent)
            // Back from the login screen leaves the app: the splash does not stay beneath it to
            // route there again.
            if (modal == LoginActivity::class.java) {
                finish()
            }
        } else {
            // The logo view serves only as a handler for the delayed retry, so it must have been
            // found in onCreate.
            logo!!.postDelayed({
                nextController = initialView
                pushNextVC()
            }, 2000)
        }
    }

    private fun pushContactDetail(contactInfo: HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start pushContactDetail ---")

        ContactDataManager.getInstance().setContactDetails(contactInfo)
        startActivity(Intent(this, VPCMContactActivity::class.java))
    }

    /**
     * Read fresh from the config on every access, so changes to defaultActivity are seen by later
     * retries.
     */
    private val initialView: String?
        get() {
            VPLog.d(_TAG, "--- Start getInitialView ---")
            val config = VPAppManager.getInstance().config

            return config.defaultActivity
        }

    /**
     * Loaded from the token store on every access; null is treated as having no session.
     */
    private val credentials: HashMap<*, *>?
        get() {
            VPLog.d(_TAG, "--- Start getCredentials ---")
            return TokenHelper.load(this, "VPAgentApplication", "USER_CREDS")
        }
}
