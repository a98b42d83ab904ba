/*
 * Robolectric tests that start the app, log in through AppHost against the stub server and check
 * the shell's shared behaviour: the global menu, log out, an expired session, a toolbar icon, a
 * message held for the user, and the update prompts. Each test first edits Store (users, config),
 * then routes or logs in, so the server's answers reflect the edit. Waits go through
 * AppHost.until, which keeps polling while the app's calls and dialogs finish.
 */
package org.vp.android.agentapp.common

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.LoginActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.TokenHelper
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import stubserver.Store
import stubserver.StubServer

/** Shell jobs S3-S5: the global menu, log out, the toolbar icons and the server's error codes. */
class ShellJobsTest : AppTest() {

    /**
     * Reads TOKEN from the saved credentials map; the result may be null or empty, and the tests
     * treat both as logged out.
     */
    private fun storedToken() = HashMapHelper.getString(
        TokenHelper.load(RuntimeEnvironment.getApplication(), "VPAgentApplication", "USER_CREDS"), "TOKEN")

    @Test
    fun globalMenuOpensTheChosenActivity() {
        val home = AppHost.logIn()
        val directory = AppHost.menu(home, "Agents & Offices")
        assertEquals("ConnectContainerActivity", directory.javaClass.simpleName)
    }

    @Test
    fun logOutAsksFirstThenClearsTheTokenAndShowsLogin() {
        val home = AppHost.logIn() as VPUniversalActivity
        home.openGlobalMainMenu()
        // Runs the main looper so the menu is on screen before menuList looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = AppHost.menuList()
        // Finds Log Out by its label, so the test does not depend on the item's position in the
        // menu.
        val items = (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() }
        shadowOf(menu).performItemClick(items.indexOf("Log Out"))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to logout?", shadowOf(confirm).message.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Follows two activity starts from home; the second must be the login screen.
        val next = AppHost.follow(AppHost.follow(home))
        assertEquals(LoginActivity::class.java, next.javaClass)
        // The token may be cleared after the login screen starts, so wait first; ifEmpty turns an
        // empty string into null so that empty and missing both pass.
        AppHost.until { storedToken().isNullOrEmpty() }
        assertNull(storedToken()?.ifEmpty { null })
    }

    @Test
    fun aTokenTheServerNoLongerKnowsLeadsBackToLogin() {
        AppHost.logIn()
        StubServer.reset() // the server forgets every session: the app's next call gets E=401
        var next = AppHost.route() // the app comes back to its launcher with the old token
        // each of the screen's calls with the old token answers E=401 and pops back to the launcher
        repeat(6) { if (next !is LoginActivity) next = AppHost.follow(next) }
        assertEquals(LoginActivity::class.java, next.javaClass)
        assertNull(storedToken()?.ifEmpty { null })
    }

    @Test
    fun aToolbarIconCallsTheMethodItsConfigNames() {
        val home = AppHost.logIn() as FragmentActivity
        val toolbar = home.findViewById<ViewGroup>(R.id.vp_toolbar)
        // Searches the toolbar's children for the one whose iconLabel reads Refine; first throws
        // if none matches.
        val refine = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.iconLabel)?.text?.toString() == "Refine" }
        refine.performClick() // SearchToolbar: tapAction refineClicked
        assertTrue(AppHost.until { home.supportFragmentManager.findFragmentByTag(MapConfigFragment::class.java.name) != null })
    }

    /**
     * Returns every AlertDialog shown so far that matches; a null title or message matches any
     * value.
     */
    private fun shownDialog(title: String? = null, message: String? = null): List<AlertDialog> =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter {
            (title == null || shadowOf(it).title?.toString() == title) && (message == null || shadowOf(it).message?.toString() == message)
        }

    @Test
    fun aMessageTheServerKeepsForTheUserIsShownOnceAndTheCallSentAgain() {
        val message = "Your office moves to 20 Main St on Monday."
        // Fails with a NullPointerException if the agent user is absent; the message is stored
        // before logging in so the first session call returns it.
        Store.find(Store.list("users"), "USERNAME", "agent")!!["PENDING_MESSAGE"] = message
        val home = AppHost.logIn() // the session call answers E=407 first
        assertEquals("SearchActivity", home.javaClass.simpleName)
        // Exactly one matching dialog shows the message was not shown again when the call was sent
        // a second time.
        assertEquals(1, shownDialog(message = message).size)
    }

    /**
     * Returns the live config map, so changes made here are seen by the app's next version check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appVersions() = Store.map("config")["AppVersions"] as MutableMap<String, Any?>

    @Test
    fun aNewerVersionIsOfferedAndMayBePutOff() {
        appVersions()["currentVersion"] = "5.5" // the app sends x-app-version 5.4.0
        assertEquals(LoginActivity::class.java, AppHost.route().javaClass)
        assertTrue(AppHost.until { shownDialog("Update Available").any { it.isShowing } })
        val offer = shownDialog("Update Available").single()
        assertEquals("A new version of the app is available.", shadowOf(offer).message.toString())
        // The negative button puts the update off; the assertion after it checks that no activity
        // was started.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(AppHost.until { !offer.isShowing })
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aVersionBelowTheMinimumMustUpgradeFromTheServersLink() {
        appVersions()["minimumVersion"] = "5.5"
        AppHost.route()
        assertTrue(AppHost.until { shownDialog("Upgrade Required").any { it.isShowing } })
        val required = shownDialog("Upgrade Required").single()
        // The required upgrade cannot be dismissed with the back key or an outside tap.
        assertFalse(shadowOf(required).isCancelable)
        required.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var chooser: Intent? = null
        // Keeps the started intent; the link is on the intent wrapped inside the chooser's
        // EXTRA_INTENT.
        assertTrue(AppHost.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { chooser = it } != null })
        assertEquals("https://apps.example/agentapp", chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }
}
