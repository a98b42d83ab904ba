/*
 * Background job that passes an FCM token to the API client and subscribes the device to fixed
 * topics. Callers go through startFromPrefs or enqueueWork, which queue onHandleWork under one job
 * ID. The work runs only when the app manager's session has entries. Otherwise it does nothing,
 * not even the completion broadcast. The outcome is recorded as a boolean in default shared
 * preferences, and a local broadcast then announces that registration finished.
 */
package org.vp.android.agentapp.common.services

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog

class FirebaseRegistrationJobIntentService : JobIntentService() {



    override fun onHandleWork(intent: Intent) {
        VPLog.d(TAG, "--- Start onHandleWork ---")
        // With an empty session, no preference is written and no broadcast is sent.
        if (VPAppManager.getInstance().session.size > 0) {

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

            try {

                // This is null when the intent lacks the extra, and null is then passed to both
                // steps.
                val token = intent.getStringExtra(EXTRA_TOKEN)

                VPLog.d(TAG, "FCM Registration Token received: " + (token != null))

                sendRegistrationToServer(token)

                subscribeTopics(token)

                // The flag is set true only if both calls above return without throwing. Any
                // exception leads to the catch, which writes false.
                sharedPreferences.edit().putBoolean(getString(R.string.gcm_sent_token_to_server), true).apply()
            } catch (e: Exception) {
                VPLog.d(TAG, "Failed to complete token refresh")
            
                sharedPreferences.edit().putBoolean(getString(R.string.gcm_sent_token_to_server), false).apply()
            }

            // Sent on both the success and the failure path, so listeners must read the preference
            // flag to learn the outcome.
            val registrationComplete = Intent(getString(R.string.gcm_registration_complete))
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete)
        }
    }


    private fun sendRegistrationToServer(token: String?) {

        VPLog.d(TAG, "--- Start sendRegistrationToServer ---")
        VPAgentApiClient.getInstance().setPushNotificationToken(token)
    }


    @Throws(IOException::class)
    private fun subscribeTopics(token: String?) {

        VPLog.d(TAG, "--- Start subscribeTopics ---")

        for (topic in TOPICS) {
            VPLog.d(TAG, "Subscribing to topic: /topics/" + topic)
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }
    }


    companion object {
        const val EXTRA_TOKEN = "EXTRA_TOKEN"

        private val TAG = FirebaseRegistrationJobIntentService::class.java.name
        private val TOPICS = arrayOf("global")
        /**
         * Every enqueue of this service uses this one ID.
         */
        private const val _JOB_ID = 1000

        @JvmStatic
        @Suppress("deprecation")
        fun enqueueWork(ctx: Context?, intent: Intent?) {
            // The non-null assertions throw if the context or intent is null.
            JobIntentService.enqueueWork(ctx!!, FirebaseRegistrationJobIntentService::class.java, _JOB_ID, intent!!)
        }

        /**
         * Builds an intent that carries only the token extra, which onHandleWork reads back under
         * EXTRA_TOKEN.
         */
        fun startFromPrefs(token: String, context: Context) {
            val intent = Intent()
            intent.putExtra(EXTRA_TOKEN, token)
            FirebaseRegistrationJobIntentService.enqueueWork(context, intent)
        }
    }
}
