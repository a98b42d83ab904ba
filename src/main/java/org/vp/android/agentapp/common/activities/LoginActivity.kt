package org.vp.android.agentapp.common.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.vp.android.agentapp.common.helpers.AppDelegate
import org.vp.android.agentapp.common.helpers.KeyboardHelper
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.helpers.network.VPAgentUploadRequestClient
import org.vp.android.agentapp.common.models.SessionData
import org.vp.android.agentapp.dataModule.model.request.notification_token.NotificationTokenRequest
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.NotificationTokenRepository
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.TokenHelper
import org.vp.android.agentapp.dataModule.utils.VPAgentAppConstants
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.databinding.ActivityVpLoginBinding

/**
 * Login screen. VPDefaultActivity routes here when no token or no session is stored, and the
 * config's log out menu item routes here too: reached with a stored token, the screen first logs
 * that user out. A login asks the server for a token, stores USER_CREDS, loads the session,
 * registers the push token and hands over to VPDefaultActivity.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var notificationTokenRepository: NotificationTokenRepository

    private lateinit var binding: ActivityVpLoginBinding

    companion object {
        private val _TAG = LoginActivity::class.java.name

        private const val KEYSTORE_DISK_NAME = "VPAgentApplication"
        private const val USER_CREDS = "USER_CREDS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        VPLog.d(_TAG, "--- Start onCreate ---")
        super.onCreate(savedInstanceState)

        binding = ActivityVpLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val testOrProd = AppDelegate.getInstance().testVSProductionDisplay
        binding.testOrProd.text = testOrProd
        binding.testOrProd.visibility = if (StringHelper.isStringValid(testOrProd)) View.VISIBLE else View.GONE
        binding.versionString.text = "Version $versionName"
        showMessage(null)

        val credentials = TokenHelper.load(this, KEYSTORE_DISK_NAME, USER_CREDS)
        binding.username.setText(HashMapHelper.getString(credentials, VPAgentAppConstants.kVPUsername))

        // A stored token means the user came here to log out (menu item or a stale session).
        if (credentials != null && StringHelper.isStringValid(HashMapHelper.getString(credentials, VPAgentAppConstants.kVPToken))) {
            logOut(HashMapHelper.getString(credentials, VPAgentAppConstants.kVPUsername))
        }

        binding.login.setOnClickListener { loginClicked() }
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                loginClicked()
                true
            } else {
                false
            }
        }
    }

    /**
     * Ends the server session, then forgets the token, the session rows and the contact ids. The
     * user name stays stored, so the field is filled on the next visit.
     */
    private fun logOut(username: String) {
        VPLog.d(_TAG, "--- Start logOut ---")

        // The token header is cleared only in the callback, because queued requests share the
        // header map and logout/logout must still carry the token.
        VPAgentApiClient.getInstance().get(this, "logout/logout") {
            VPAgentApiClient.getInstance().setDefaultHeader("x-api-token", null)
            VPAgentUploadRequestClient.getInstance().setVpSecurityToken(null)
            VPAppManager.getInstance().setIsLoggedOut(true)
        }

        TokenHelper.save(this, hashMapOf<String, Any?>(VPAgentAppConstants.kVPUsername to username), KEYSTORE_DISK_NAME, USER_CREDS)
        SessionData.deleteAll(SessionData::class.java)
        VPAppManager.getInstance().setCdContact(null)
        prefs.cd_Contact = null
        prefs.cd_Agent = null
    }

    /**
     * Runs for the login button and the keyboard's done key.
     */
    fun loginClicked() {
        VPLog.d(_TAG, "--- Start loginClicked ---")

        val username = binding.username.text.toString().trim()
        val password = binding.password.text.toString()

        if (!StringHelper.isStringValid(username) || !StringHelper.isStringValid(password)) {
            showMessage("Please enter your username and password.")
            return
        }

        showMessage(null)
        KeyboardHelper.hide(this)
        binding.login.isEnabled = false

        val postData = HashMap<String, Any>()
        postData["username"] = username
        postData["password"] = password
        postData["device"] = android.os.Build.MODEL
        postData["site"] = StringHelper.strSafe(VPAppManager.getInstance().site())

        VPAgentApiClient.getInstance().post(this, VPAgentAppConstants.kVPLoginController + "/" + VPAgentAppConstants.kVPLoginControllerTokenRequest, postData) { response ->
            val map = response as HashMap<*, *>

            // Transport failures and HTTP errors were already shown by VPAgentApiClient.
            if (!HashMapHelper.getBoolean(map, VPAgentApiClient._IS_SUCCESSFULL)) {
                binding.login.isEnabled = true
                return@post
            }

            val result = HashMapHelper.jsonObjectToHashMap(map[VPAgentApiClient._RESPONSE_JSON] as JSONObject?)
            val token = HashMapHelper.getString(result, VPAgentAppConstants.kVPToken)

            // VPAgentApiClient sends the request again once the new config is stored.
            if (HashMapHelper.getInt(result, "E") == VPAgentAppConstants.kVPErrorCodeConfigOutOfDate) {
                return@post
            }

            if (HashMapHelper.getInt(result, "E") == VPAgentAppConstants.kVPErrorCodeLoginInvalid || !StringHelper.isStringValid(token)) {
                VPLog.d(_TAG, "login refused: $result")
                binding.login.isEnabled = true
                val message = HashMapHelper.getString(result, "M")
                showMessage(if (StringHelper.isStringValid(message)) message else "Login failed.")
                return@post
            }

            val credentials = HashMap<String, Any?>()
            credentials[VPAgentAppConstants.kVPUsername] = username
            credentials[VPAgentAppConstants.kVPPassword] = password
            credentials[VPAgentAppConstants.kVPToken] = token
            TokenHelper.save(this, credentials, KEYSTORE_DISK_NAME, USER_CREDS)

            VPAgentApiClient.getInstance().setVpSecurityToken(token)
            VPAgentUploadRequestClient.getInstance().setVpSecurityToken(token)

            loadSession()
        }
    }

    /**
     * Replaces the stored session with the server's, the contact VPDefaultActivity checks
     * (cd_Contact) included.
     */
    private fun loadSession() {
        VPLog.d(_TAG, "--- Start loadSession ---")

        VPAgentApiClient.getInstance().get(this, "session") { response ->
            val map = response as HashMap<*, *>

            if (!HashMapHelper.getBoolean(map, VPAgentApiClient._IS_SUCCESSFULL)) {
                binding.login.isEnabled = true
                return@get
            }

            val session = HashMapHelper.jsonObjectToHashMap(map[VPAgentApiClient._RESPONSE_JSON] as JSONObject?)

            // VPAgentApiClient sends the call again once the config is stored or the message shown.
            val error = HashMapHelper.getInt(session, "E")
            if (error == VPAgentAppConstants.kVPErrorCodeConfigOutOfDate || error == VPAgentAppConstants.kVPMessageForUser) {
                return@get
            }

            SessionData.deleteAll(SessionData::class.java)
            VPAppManager.getInstance().refreshSessionObject(session)

            val cdContact = HashMapHelper.getString(session, "cd_Contact")
            VPAppManager.getInstance().setCdContact(cdContact)
            prefs.cd_Contact = cdContact
            prefs.cd_Agent = HashMapHelper.getString(session, "SESS_U_CD_AGENT")

            registerPushToken(cdContact)
        }
    }

    /**
     * Tells the server which device token belongs to the contact, then routes on whatever the
     * answer; a failed registration does not block the login.
     */
    private fun registerPushToken(cdContact: String) {
        VPLog.d(_TAG, "--- Start registerPushToken ---")

        val request = NotificationTokenRequest(cd_Contact = cdContact, notificationToken = prefs.pushToken)
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated

        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                notificationTokenRepository.sendNotificationToken(request)
            }
            VPLog.d(_TAG, "addNotificationToken: $result")

            openDefaultActivity()
        }
    }

    private fun openDefaultActivity() {
        VPLog.d(_TAG, "--- Start openDefaultActivity ---")

        val intent = Intent(this, VPDefaultActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun showMessage(message: String?) {
        binding.tvMessage.text = message
        binding.tvMessage.visibility = if (StringHelper.isStringValid(message)) View.VISIBLE else View.GONE
    }

    private val versionName: String
        get() {
            return try {
                StringHelper.strSafe(packageManager.getPackageInfo(packageName, 0).versionName)
            } catch (e: PackageManager.NameNotFoundException) {
                VPLog.e(_TAG, "Could not determine package info: $e")
                ""
            }
        }
}
