/*
 * Drives the app's push handling end to end under Robolectric: a test logs in, marks the app as in
 * the background, hands a messaging event to the messaging service, taps the notification it posts
 * and follows the chain of started activities. The helpers share the application shadow's queue of
 * started intents. logInAndLeave empties that queue, and each startNext call takes one intent from
 * it and builds its activity, so the calls must follow the order in which the app starts screens.
 * Posted notifications are read back from the shadow NotificationManager, which is how a test
 * checks whether opening a push cleared it. The last tests cover token registration, the mock
 * launcher and pushes that arrive while the app is in front.
 */
package org.vp.android.agentapp.push

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPNotificationActivity
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.services.FirebaseRegistrationJobIntentService
import org.vp.android.agentapp.common.services.VPFirebaseMessagingService
import org.vp.android.agentapp.contactmanagement.activities.VPCMContactActivity
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import org.vp.android.agentapp.listingsearch.activities.VPPresentedMapActivity
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchesFragment
import org.vp.android.agentapp.listingsearch.fragments.VPUpdatesFragment
import org.vp.android.agentapp.ui.base.AppMockLauncherActivity
import org.vp.android.agentapp.ui.favt_notifications.FavtNotificationsFragment
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationDetailsActivity
import stubserver.Store
import java.time.Duration

/** Jobs S6 (push messages and the token registration) and S7 (the screens' mock launcher). */
class PushJobsTest : AppTest() {
    /**
     * A getter, so each access fetches the Application of the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Cast to NotificationManager so shadowOf returns the shadow whose allNotifications lists what
     * the app has posted.
     */
    private val shade get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Logs in, then leaves the app (its own pause callback marks it as in the background). */
    private fun logInAndLeave() {
        // The returned home activity is needed below to send its pause callback.
        val home = AppHost.logIn()
        // the user leaves once the home map's first search is answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Reads the client's private requestMap through reflection. An empty map means no API
        // request is outstanding, so the home search has been answered.
        val requests = VPAgentApiClient::class.java.getDeclaredField("requestMap").apply { isAccessible = true }
        assertTrue(AppHost.until { (requests.get(VPAgentApiClient.getInstance()) as Map<*, *>).isEmpty() })
        (app as Application.ActivityLifecycleCallbacks).onActivityPaused(home)
        // Drops the activities started during log in, so the next startNext sees only what the
        // push starts.
        shadowOf(app).clearNextStartedActivities()
    }

    /** The platform hands a push to the app's messaging service; returns the notification it posts. */
    private fun push(vararg data: Pair<String, String>): Notification {
        // Each pair becomes a string extra on the messaging event intent.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        // create then startCommand delivers the intent as if the platform had started the service,
        // with flags 0 and start id 1.
        Robolectric.buildService(VPFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        assertTrue("a notification is posted", AppHost.until { shadowOf(shade).allNotifications.isNotEmpty() })
        // last() picks the newest notification, since older ones may still be in the shade.
        return shadowOf(shade).allNotifications.last()
    }

    /** The user taps the notification in the shade: its broadcast reaches the receiver, which opens VPNotificationActivity. */
    private fun tap(notification: Notification): Activity {
        // Firing the PendingIntent does not build an activity under Robolectric; it only queues
        // the start, which startNext then builds.
        notification.contentIntent.send()
        return startNext()
    }

    /** Starts the activity the app started last (from a receiver or the helper). */
    private fun startNext(): Activity {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the queue, so each call consumes one start;
        // also stores it in next before the null check.
        assertTrue("an activity is started", AppHost.until { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        // Needs an explicit component; an implicit intent would fail here on the null component.
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        // Passes the started intent so the new activity sees its extras; setup runs it through to
        // resumed.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Searches only the activity's top-level fragments and returns null when none is of the class.
     */
    private fun fragment(activity: Activity, cls: Class<*>) =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.firstOrNull { cls.isInstance(it) }

    /**
     * Null when no dialog has been shown or the latest is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun searchPushOpensTheNotificationDetails() {
        logInAndLeave()
        // Type "l" with id 7001: VPNotificationActivity starts NotificationDetailsActivity
        // carrying "7001" and finishes itself.
        val shown = tap(push("t" to "l", "i" to "7001", "message" to "2 new listings"))
        assertEquals(VPNotificationActivity::class.java, shown.javaClass)
        val details = startNext()
        assertEquals(NotificationDetailsActivity::class.java, details.javaClass)
        assertEquals("7001", details.intent.getStringExtra(NotificationDetailsActivity.EXTRA_NOTIFICATION_ID))
        assertTrue(shown.isFinishing)
    }

    @Test
    fun listingDetailPushShowsTheListingAndClearsTheNotification() {
        logInAndLeave()
        val shown = tap(push("t" to "ld", "i" to "92001", "message" to "Price change"))
        // The listing opens as a fragment inside VPNotificationActivity itself, not in a new
        // activity.
        assertTrue(AppHost.until { fragment(shown, ListingDetailFragment::class.java) != null })
        // Showing the listing removes its notification from the shade.
        assertTrue(shadowOf(shade).allNotifications.isEmpty())
    }

    @Test
    fun mapPushShowsTheListingOnTheFullMap() {
        logInAndLeave()
        tap(push("t" to "lm", "i" to "92001", "message" to "Open house"))
        val map = startNext()
        assertEquals(VPPresentedMapActivity::class.java, map.javaClass)
        assertTrue(shadowOf(shade).allNotifications.isEmpty())
        // the listing's location, centred on a normal map (its button lit)
        val fragment = (map as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.map)
        // Filled by the getMapAsync callback, which may run later, hence the polling.
        var google: com.google.android.gms.maps.GoogleMap? = null
        (fragment as com.google.android.gms.maps.SupportMapFragment).getMapAsync { google = it }
        assertTrue(AppHost.until { google != null })
        // A tolerance of 1e-6 degrees absorbs rounding in the camera target.
        assertEquals(42.358, google!!.cameraPosition.target.latitude, 1e-6)
        assertEquals(-71.067, google!!.cameraPosition.target.longitude, 1e-6)
        assertEquals(android.graphics.Color.WHITE, map.findViewById<TextView>(R.id.mapButton).currentTextColor)
    }

    @Test
    fun aPushForAListingTheServerNoLongerHasApologisesAndKeepsTheNotification() {
        logInAndLeave()
        // 99999 is a listing id the stub server does not have.
        val shown = tap(push("t" to "ld", "i" to "99999", "message" to "Price change"))
        // the home screen's own search may answer later and show its dialogs over it
        val apology = "Apologies, we're having some issues retrieving that listing. (ID: 99999)"
        // Matches on exact message text and showing state, because other dialogs may be up;
        // lastOrNull takes the newest match.
        fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).message?.toString() == apology }
        val found = AppHost.until { shown() != null }
        // On failure, the message lists every shown dialog's text to aid diagnosis.
        assertTrue("the apology among " + ShadowDialog.getShownDialogs().map { (it as? AlertDialog)?.let { a -> shadowOf(a).message } }, found)
        shown()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the apology finishes VPNotificationActivity.
        assertTrue(AppHost.until { shown.isFinishing })
        // Exactly one notification remains; a failed listing does not clear it.
        assertEquals(1, shadowOf(shade).allNotifications.size)
    }


    /** A saved-search history push: the saved searches slide in and ask for the search's changes of the last days. */
    private fun historyPush(type: String): Activity {
        // Each history test logs in here, so callers need no setup of their own.
        logInAndLeave()
        val shown = tap(push("t" to type, "i" to "5001", "message" to "Changes"))
        // Accepts either fragment, so the wait ends as soon as one of the two screens is attached.
        assertTrue(AppHost.until { fragment(shown, VPSavedSearchesFragment::class.java) != null || fragment(shown, VPUpdatesFragment::class.java) != null })
        assertTrue(shadowOf(shade).allNotifications.isEmpty())
        return shown
    }

    @Test
    fun dayPushShowsTheSearchsChangesOfTheLastDay() {
        historyPush("s24")
        // search 5001 has changes in the last three days, none in the last day
        assertTrue(AppHost.until { latestDialog()?.isShowing == true })
        // Compares the app's exact wording, including "1 days".
        assertEquals("No changes in the last 1 days", shadowOf(latestDialog()!!).message.toString())
    }

    @Test
    fun threeDayPushShowsTheSearchsChangesOfTheLastThreeDays() {
        // With changes in the last three days, the updates screen must appear rather than a
        // dialog.
        val shown = historyPush("3d")
        assertTrue(AppHost.until { fragment(shown, VPUpdatesFragment::class.java) != null })
    }

    @Test
    fun updatePushOffersTheLinkInABrowser() {
        logInAndLeave()
        // The "ul" extra carries the link offered in the dialog.
        tap(push("t" to "u", "i" to "1", "ul" to "https://example.com/app", "message" to "Update"))
        // Taken without polling, so the dialog must already be shown when tap returns.
        val dialog = latestDialog()!!
        assertEquals("App Update Available", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var chooser: Intent? = null
        assertTrue(AppHost.until { shadowOf(app).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the view intent, whose data must be the pushed link unchanged.
        assertEquals("https://example.com/app", (chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.dataString)
        assertTrue(shadowOf(shade).allNotifications.isEmpty())
    }

    @Test
    fun fullContactPushOpensTheContactRecord() {
        logInAndLeave()
        val shown = tap(push("t" to "fcl", "i" to "2001", "f" to "2", "message" to "2 profiles found"))
        val contact = startNext()
        assertEquals(VPCMContactActivity::class.java, contact.javaClass)
        assertTrue(shown.isFinishing)
        // Passes if any text view in the contact screen contains the contact's name.
        assertTrue(texts(contact.window.decorView).any { it.contains("Whitfield") })
    }

    /**
     * Depth-first over the view tree; buttons count because they are TextViews, and other leaf
     * views contribute nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newTokenIsSentAtLogInAndSubscribesTheTopics() {
        // the platform hands the app a new token before the user logs in
        val tokenIntent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1")
        // Delivered before log in, so the token has to wait for the user.
        Robolectric.buildService(VPFirebaseMessagingService::class.java, tokenIntent).create().startCommand(0, 1)
        // The token service schedules a job rather than registering right away; it is matched by
        // service class name.
        val jobs = app.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs
        assertTrue(jobs.any { it.service.className == FirebaseRegistrationJobIntentService::class.java.name })
        AppHost.logIn()
        // After log in the token reaches the stub server's notificationTokens list, tagged with
        // the user name.
        assertTrue(AppHost.until { Store.list("notificationTokens").any { it["token"] == "fcm-token-1" } })
        assertEquals("agent", Store.list("notificationTokens").first { it["token"] == "fcm-token-1" }["USERNAME"])
        // the job scheduler runs the registration job
        val job = Robolectric.buildService(FirebaseRegistrationJobIntentService::class.java).create().get()
        // onHandleWork is not public, so it is invoked through reflection with the token extra
        // instead of waiting for the scheduler.
        FirebaseRegistrationJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(job, Intent().putExtra(FirebaseRegistrationJobIntentService.EXTRA_TOKEN, "fcm-token-1"))
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains("global"))
        // The default false makes a missing flag fail the check.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.gcm_sent_token_to_server), false))
    }

    @Test
    fun mockLauncherShowsTheChosenScreensMock() {
        // Only queues the launcher intent; startNext builds it.
        AppMockLauncherActivity.start(app)
        val launcher = startNext()
        // The launcher's list is the first child of the content view.
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // Items read "<fragment class name>: <mock name>".
        val index = items.indexOf("${FavtNotificationsFragment::class.java.name}: Success Data")
        assertTrue(items.toString(), index >= 0)
        // Clicking an item starts a second AppMockLauncherActivity for that mock.
        shadowOf(list).performItemClick(index)
        val shown = startNext()
        assertEquals(AppMockLauncherActivity::class.java, shown.javaClass)
        // Runs pending main-thread work such as fragment transactions before the fragments are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The screen sits in a host fragment's child manager; single() fails on zero or several
        // matches.
        val screen = (shown as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FavtNotificationsFragment>().single()
        assertTrue(screen.requireView().isShown)
        // the screen's view model holds the chosen mock's state (its list is filled by the host activity)
        val state = com.airbnb.mvrx.withState(screen.notificationsViewModel) { it.notifications }
        assertEquals("100 Sample St Springfield, ZZ 00000-0000", state()!!.favoriteNotifications!!.single().HEADER)
    }

    // ---- the rules the push jobs rest on

    @Test
    fun aPushWhileTheAppIsInFrontOpensNothingAndStaysInTheShade() {
        // Without logInAndLeave the app stays marked as in the foreground.
        AppHost.logIn()
        shadowOf(app).clearNextStartedActivities()
        // The returned notification is not needed; only the side effects are checked.
        push("t" to "ld", "i" to "92001", "message" to "Price change")
        // delivered straight to the receiver as well, marked as in the foreground
        val shown = startNext()
        // The receiver still opens VPNotificationActivity, which finishes without showing the
        // listing.
        assertTrue(shown.isFinishing)
        assertEquals(null, fragment(shown, ListingDetailFragment::class.java))
        // The notification stays in the shade, since nothing was opened.
        assertEquals(1, shadowOf(shade).allNotifications.size)
    }

    @Test
    fun aSummaryPushWhileTheAppIsInFrontReachesTheReceiverWithItsType() {
        AppHost.logIn()
        shadowOf(app).clearNextStartedActivities()
        push("t" to "l", "i" to "5001", "category" to "SUMMARY", "message" to "2 new listings")
        var next: Intent? = null
        assertTrue(AppHost.until { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        // The started intent carries the push data as a serializable map under the
        // fcm_notification_bundle key, with "t" intact.
        assertEquals("l", (next!!.getSerializableExtra(app.getString(R.string.fcm_notification_bundle)) as Map<*, *>)["t"])
    }

}
