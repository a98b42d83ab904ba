package org.vp.android.agentapp.common

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.common.activities.LoginActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.TokenHelper
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import stubserver.StubServer

/** Shell jobs S3-S5: the global menu, log out, and the server's error codes. */
class ShellJobsTest : AppTest() {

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
        shadowOf(Looper.getMainLooper()).idle()
        val menu = AppHost.menuList()
        val items = (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() }
        shadowOf(menu).performItemClick(items.indexOf("Log Out"))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to logout?", shadowOf(confirm).message.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = AppHost.follow(AppHost.follow(home))
        assertEquals(LoginActivity::class.java, next.javaClass)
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
}
