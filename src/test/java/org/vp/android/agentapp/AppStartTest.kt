package org.vp.android.agentapp

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.vp.android.agentapp.common.activities.LoginActivity
import org.vp.android.agentapp.common.activities.VPDefaultActivity
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import java.time.Duration

/**
 * The app's start, as a new user meets it (README: the start command): App -> VPDefaultActivity
 * (splash, GET config with its E=406 handshake) -> LoginActivity -> the config's default activity.
 * Writes a PNG of each screen reached to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {

    @Test
    fun newUserStartsAtLogin() {
        val first = AppHost.route()
        assertEquals(LoginActivity::class.java, first.javaClass)
        AppHost.screenshot(first, "login")
        // the splash routes once: its config call's E=406 answer and the repeat start one screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun backFromLoginLeavesTheApp() {
        val splash = Robolectric.buildActivity(VPDefaultActivity::class.java).setup().get()
        AppHost.follow(splash).onBackPressed()
        // the splash is not left beneath the login screen, to route back to it
        assertTrue(splash.isFinishing)
    }

    @Test
    fun goodPasswordReachesTheDefaultActivity() {
        val home = AppHost.logIn("agent", "agent123")
        assertEquals("org.vp.android.agentapp.listingsearch.activities.SearchActivity", home.javaClass.name)
        AppHost.screenshot(home, "default-activity")
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = AppHost.route() as LoginActivity
        login.findViewById<android.widget.EditText>(R.id.username).setText("agent")
        login.findViewById<android.widget.EditText>(R.id.password).setText("nope")
        login.findViewById<android.view.View>(R.id.login).performClick()
        val message = login.findViewById<TextView>(R.id.tv_message)
        assertTrue(AppHost.until { message.text.isNotEmpty() })
        assertEquals("The user name or password is not correct.", message.text.toString())
    }
}
