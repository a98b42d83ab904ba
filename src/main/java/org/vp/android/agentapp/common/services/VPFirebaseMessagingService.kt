/*
 * Turns Firebase Cloud Messaging traffic into local notifications and in-app broadcasts. A new
 * push token is saved in Prefs and passed on to FirebaseRegistrationJobIntentService. Each data
 * message is copied into a mutable map and sent through sendNotification on the main dispatcher.
 * That builds a custom RemoteViews notification whose layout depends on "category". Tapping the
 * notification broadcasts the map to VPNotificationReceiver, and its buttons open
 * VPNotificationActivity. When a preference marks the app as foregrounded, the same map is also
 * broadcast at once. One map passes through every step and is changed along the way
 * ("notificationShadeTap", "t", "kVPNotificationId"), so the order of calls decides what each
 * receiver sees.
 */
package org.vp.android.agentapp.common.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPNotificationActivity
import org.vp.android.agentapp.common.receivers.VPNotificationReceiver
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog

@AndroidEntryPoint
class VPFirebaseMessagingService : Hilt_VPFirebaseMessagingService() {

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    /**
     * Firebase calls this when the registration token is issued or rotated.
     */
    override fun onNewToken(token: String) {
        VPLog.d(_TAG, "--- Start onNewToken ---")
        super.onNewToken(token)
        // Kept for the login, which sends it with token/addNotificationToken.
        Prefs(this).pushToken = token
        // The token travels as the "EXTRA_TOKEN" extra of an otherwise empty intent.
        val intent = Intent()
        intent.putExtra("EXTRA_TOKEN", token)
        FirebaseRegistrationJobIntentService.enqueueWork(this, intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val dataMap = remoteMessage.data
        // Copied into a HashMap<String, Any> so that non-string values can be added and the whole
        // map can go into intents as a Serializable extra.
        val data = HashMap<String, Any>()
        data.putAll(dataMap)
        // Starts false; buildVPNotificationBroadcastPendingIntent sets it to true for the copy
        // carried by the notification's tap intent.
        data["notificationShadeTap"] = false

        // The whole body runs inside withContext(MyDispatchers.main), so the IO dispatcher only
        // hosts the switch.
        GlobalScope.launch(MyDispatchers.IO) {
            withContext(MyDispatchers.main) {
                sendNotification(data)
                val sp = PreferenceManager.getDefaultSharedPreferences(this@VPFirebaseMessagingService)
                // Reads false when the preference has never been written.
                val isInForeground = sp.getBoolean("isApplicationForegrounded", false)
                if (isInForeground) {
                    // While in the foreground, also deliver the data straight to the receiver
                    data["notificationShadeTap"] = false
                    // The flag must be reset here because building the notification's pending
                    // intent set it to true on this same map. The broadcast also carries the "t"
                    // value rewritten by sendNotification and the "kVPNotificationId" it added.
                    sendBroadcast(buildNotificationBundleIntent(data))
                }
            }
        }
    }

    private fun sendNotification(data:HashMap<String, Any>) {
        VPLog.d(_TAG, "--- Start sendNotification ---")
        VPLog.d(_TAG, "data: $data")

        // Falls back to the low 32 bits of nanoTime. With both "i" and "t" present, the id is "i"
        // plus the char codes of "t": for example, i=100 and t="ab" give 100+97+98=295. Messages
        // with the same pair therefore get the same id and replace each other.
        var notificationId = System.nanoTime().toInt()
        if (data.containsKey("t") && data.containsKey("i")) {
            VPLog.d(_TAG, "lookup key: ${HashMapHelper.getInt(data, "i")}")
            notificationId = HashMapHelper.getInt(data, "i")
            for (c in HashMapHelper.getString(data, "t").toCharArray()) {
                notificationId += c.toInt()
            }
        }
        // Read before the SUMMARY and DETAIL branches rewrite "t", so it holds the sender's value.
        val pushType = HashMapHelper.getString(data, "t")
        VPLog.d(_TAG, "pushType: $pushType")
        VPLog.d(_TAG, "notificationId: $notificationId")
        // Stored in the map so that every intent built from it carries the id of the notification
        // it belongs to.
        data.set("kVPNotificationId", notificationId)


        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On Android O and above, the channel set here is replaced by the fixed channel set
        // further down.
        val notificationBuilder = NotificationCompat.Builder(this, pushType)
            .setSmallIcon(R.drawable.logo)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setChannelId(pushType)
        var notification: NotificationCompat.Builder
        val title = getString(R.string.app_name)
        val message = StringHelper.strSafe(HashMapHelper.getString(data, "message"))
        // SUMMARY: "t" becomes "l" before the pending intent is built, so a tap broadcasts "l".
        // The two-button view works on its own copy of the map.
        if (data.containsKey("category") && HashMapHelper.getString(data, "category", "") == "SUMMARY") {
            data["t"] = "l"
            notificationBuilder.setContentIntent(
                buildVPNotificationBroadcastPendingIntent(
                    data,
                    notificationId
                )
            )
            notification = notificationBuilder
                .setContent(
                    getComplexTwoButtonNotificationView(
                        title,
                        message,
                        data
                    )
                )
        } else if (data.containsKey("category") && HashMapHelper.getString(data, "category", "") == "DETAIL") {
            // DETAIL: "t" becomes "ld" for the tap broadcast, and the one-button view copies the
            // map.
            data["t"] = "ld"
            notificationBuilder.setContentIntent(
                buildVPNotificationBroadcastPendingIntent(
                    data,
                    notificationId
                )
            )

            notification = notificationBuilder
                .setContent(
                    getComplexOneButtonNotificationView(
                        title,
                        message,
                        data
                    )
                )        } else {
            // For any other or missing category, "t" stays as sent and only the plain title and
            // text layout is used.
            notificationBuilder.setContentIntent(
                buildVPNotificationBroadcastPendingIntent(
                    data,
                    notificationId
                )
            )
            notification = notificationBuilder.setContent(
                getComplexNotificationView(
                    title, message
                )
            )
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //Setting up Notification channels for android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created on every call with one fixed id and high importance, so every push type
            // shares this single channel.
            val channel = NotificationChannel(
                "Your_channel_id",
                "All Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
            notification.setChannelId("Your_channel_id")
        }
        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(notificationId, notification.build())
    }

    /**
     * Used both for the direct foreground broadcast and inside the tap PendingIntent, so both
     * deliver the map under the same extra key.
     */
    private fun buildNotificationBundleIntent(data: HashMap<String, Any>): Intent {
        val intent = Intent(this, VPNotificationReceiver::class.java)
        intent.putExtra(getString(R.string.fcm_notification_bundle), data)
        return intent
    }

    private fun buildVPNotificationBroadcastPendingIntent(data: HashMap<String, Any>, notificationId: Int) : PendingIntent {
        VPLog.d(_TAG, "--- Start buildVPNotificationBroadcastPendingIntent ---")
        VPLog.d(_TAG, "Setting PendingIntent to VPNotificatinoReceiver")
        // This changes the caller's map, not a copy, which is why onMessageReceived resets the
        // flag afterwards.
        data["notificationShadeTap"] = true
        // The notification id is used as the request code so that separate notifications keep
        // separate broadcasts. FLAG_UPDATE_CURRENT lets a repeat with the same id replace the
        // extras.
        return PendingIntent.getBroadcast(
            this,
            notificationId,
            buildNotificationBundleIntent(data),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Method to get the custom Design for the display of notification.
     *
     * @param title        title text for Notification
     * @param message      message text for Notification.
     * @return instance of RemoteViews.
     */
    private fun getComplexNotificationView(title: String, message: String): RemoteViews {
        VPLog.d(_TAG, "--- Start getComplexNotificationView ---")
        VPLog.d(_TAG, "title: $title  message: $message")
        // Using RemoteViews to bind custom layouts into Notification
        val notificationView = RemoteViews(
            packageName,
            R.layout.vp_notification
        )

        // set texts for Title and Message
        notificationView.setTextViewText(R.id.title, title)
        notificationView.setTextViewText(R.id.text, message)
        return notificationView
    }

    private fun getComplexOneButtonNotificationView(title: String, message: String, bundle:HashMap<String, Any>): RemoteViews {
        VPLog.d(_TAG, "--- Start getComplexOneButtonNotificationView ---")
        VPLog.d(_TAG, "title: $title  message: $message")
        val notificationView = RemoteViews(
            packageName,
            R.layout.vp_one_button_notification
        )

        // A copy, so writing "lm" leaves the caller's "ld" for the tap broadcast.
        var notificationBundle = HashMap<String, Any>()
        notificationBundle.putAll(bundle)
        notificationBundle["t"] = "lm"
        val mapIntent = Intent(this, VPNotificationActivity::class.java)
        val mapUID = System.currentTimeMillis()
        mapIntent.putExtra(getString(R.string.fcm_notification_bundle), notificationBundle)
        // The request code is fixed, so a timestamp action keeps this intent distinct from the
        // button intents of earlier notifications.
        mapIntent.action = mapUID.toString()
        // FLAG_ONE_SHOT lets the button fire once.
        val mapPendingIntent = PendingIntent.getActivity(this, 0, mapIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        notificationView.setOnClickPendingIntent(R.id.button2, mapPendingIntent)
        notificationView.setTextViewText(R.id.button2, "Map")

        notificationView.setTextViewText(R.id.title, title)
        notificationView.setTextViewText(R.id.text, message)
        return notificationView
    }

    private fun getComplexTwoButtonNotificationView(title: String, message: String, bundle:HashMap<String, Any>): RemoteViews {
        VPLog.d(_TAG, "--- Start getComplexTwoButtonNotificationView ---")
        VPLog.d(_TAG, "title: $title  message: $message")
        val notificationView = RemoteViews(
            packageName,
            R.layout.vp_two_button_notification
        )

        // A copy, so the "t" values written below leave the caller's map unchanged.
        val notificationBundle = HashMap<String, Any>(bundle)
        // The first button carries "3d" as its push type.
        notificationBundle["t"] = "3d"
        val threeDIntent = Intent(this, VPNotificationActivity::class.java)
        var threeDUID = System.currentTimeMillis()
        threeDIntent.putExtra(getString(R.string.fcm_notification_bundle), notificationBundle)
        threeDIntent.action = threeDUID.toString()
        // Both buttons may get the same millisecond action, so request codes 0 and 1 keep their
        // PendingIntents apart.
        val threeDPendingIntent = PendingIntent.getActivity(this, 0, threeDIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        notificationView.setOnClickPendingIntent(R.id.button1, threeDPendingIntent)
        notificationView.setTextViewText(R.id.button1, "3d changes")

        // The same copy is reused for the second button, now with "s24".
        notificationBundle["t"] = "s24"
        val twoFourIntent = Intent(this, VPNotificationActivity::class.java)
        val twoFourUID = System.currentTimeMillis()
        twoFourIntent.putExtra(getString(R.string.fcm_notification_bundle), notificationBundle)
        twoFourIntent.action = twoFourUID.toString()
        val twoFourPendingIntent = PendingIntent.getActivity(this, 1, twoFourIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        notificationView.setOnClickPendingIntent(R.id.button2, twoFourPendingIntent)
        notificationView.setTextViewText(R.id.button2, "24h changes")

        notificationView.setTextViewText(R.id.title, title)
        notificationView.setTextViewText(R.id.text, message)

        return notificationView
    }

    companion object {
        /**
         * The tag for every VPLog call is the class's fully qualified name.
         */
        private val _TAG = VPFirebaseMessagingService::class.java.name
    }
}
