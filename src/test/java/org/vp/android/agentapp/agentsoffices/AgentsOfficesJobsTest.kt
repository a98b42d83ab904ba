package org.vp.android.agentapp.agentsoffices

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPDefaultActivity
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.TokenHelper
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import stubserver.Store
import stubserver.StubServer

/**
 * Agents & offices and open houses, jobs A1-A4, A6, A7: the directory (Me / Agents / Offices), an
 * agent's detail, agent and office search, an agent's listings, the open house manager and the
 * sign-in survey, each reached from the log in as a user does.
 */
class AgentsOfficesJobsTest : AppTest() {

    // ---------------------------------------------------------------- screen helpers

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays the window out (tall, so every row of a list is bound) and lists the shown text views. */
    private fun shownTexts(a: Activity): List<TextView> {
        idle()
        val decor = a.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 8000)
        val out = ArrayList<TextView>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(decor)
        return out
    }

    private fun texts(a: Activity) = shownTexts(a).map { it.text.toString() }

    /** Waits until a shown text holds [text] and returns its view. */
    private fun waitText(a: Activity, text: String): TextView {
        var found: TextView? = null
        assertTrue("'$text' shown among ${texts(a)}",
            AppHost.until { shownTexts(a).firstOrNull { it.text.toString().contains(text) }?.also { found = it } != null })
        return found!!
    }

    /** Taps the row or button that shows [text], as a finger on it would. */
    private fun tap(a: Activity, text: String) {
        var v: View = waitText(a, text)
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /** Picks [item] in the latest list dialog (the app's option sheets). */
    private fun pick(item: String) {
        val list = AppHost.menuList()
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertTrue("$item among $items", item in items)
        shadowOf(list).performItemClick(items.indexOf(item))
        idle()
    }

    /** The message of the latest message dialog, once one shows. */
    private fun alertMessage(): String? {
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() }
        AppHost.until { !message().isNullOrEmpty() }
        return message()
    }

    private fun directory(): Activity = AppHost.menu(AppHost.logIn(), "Agents & Offices")

    // ---------------------------------------------------------------- A1 - A4

    @Test
    fun a1DirectoryShowsMeAgentsAndOfficesTabs() {
        val dir = directory()
        waitText(dir, "Alice Morgan")                       // Me: the logged-in agent's detail
        dir.findViewById<View>(R.id.agentsButton).performClick()
        waitText(dir, "Carla Diaz")
        val agents = texts(dir)
        assertTrue(agents.any { it.contains("Dan Evans") })
        assertTrue("inactive agent left out", agents.none { it.contains("Frank Green") })
        dir.findViewById<View>(R.id.officesButton).performClick()
        waitText(dir, "Cambridge Office")
        assertTrue(texts(dir).any { it.contains("Back Bay Office") })
    }

    @Test
    fun a2AgentDetailFromTheAgentsListShowsAboutMe() {
        val dir = directory()
        dir.findViewById<View>(R.id.agentsButton).performClick()
        tap(dir, "Carla Diaz")
        val about = Store.map("agentprofiles")["503"] as? Map<*, *>
        tap(dir, "About Me")
        val expected = (about?.get("ABOUT_ME") as? String)?.takeIf { it.isNotEmpty() } ?: "Carla Diaz has not written an introduction yet."
        waitText(dir, expected.take(30))
    }

    @Test
    fun a3SearchAgentsAndAnOfficesAgents() {
        val dir = directory() as FragmentActivity
        dir.findViewById<View>(R.id.agentsButton).performClick()
        waitText(dir, "Dan Evans")
        val agentsView = dir.supportFragmentManager.findFragmentById(R.id.agentsFragment)!!.requireView()
        agentsView.findViewById<SearchView>(R.id.searchBar).setQuery("carla", true)
        assertTrue(AppHost.until { texts(dir).none { it.contains("Dan Evans") } && texts(dir).any { it.contains("Carla Diaz") } })

        dir.findViewById<View>(R.id.officesButton).performClick()
        tap(dir, "Cambridge Office")
        pick("View Our Agents")
        assertTrue("the office's agents: ${texts(dir)}",
            AppHost.until { texts(dir).let { t -> t.any { it.contains("Dan Evans") } && t.none { it.contains("Carla Diaz") } } })
        assertTrue(texts(dir).any { it.contains("Bob Chen") })
    }

    @Test
    fun a4AnAgentsListingsOpenTheListingDetail() {
        val dir = directory()
        tap(dir, "My Listings")
        waitText(dir, " Listings")                           // the map shows the count first
        dir.findViewById<View>(R.id.btnList).performClick()
        waitText(dir, "12 Marlborough St")
        assertTrue(texts(dir).any { it.contains("48 Commonwealth Ave") })
        assertTrue("sold listing left out", texts(dir).none { it.contains("7 Clarendon St") })
        tap(dir, "12 Marlborough St")
        val detail = AppHost.follow(dir)
        assertEquals("ListingDetailActivity", detail.javaClass.simpleName)
        waitText(detail, "MLS # 73191001")
    }

    // ---------------------------------------------------------------- A5 switch user

    /** The Compose nodes [a] shows, merged as a finger or a screen reader meets them. */
    private fun nodes(a: Activity): List<SemanticsNode> {
        idle()
        val out = ArrayList<SemanticsNode>()
        fun add(n: SemanticsNode) { out.add(n); n.children.forEach(::add) }
        fun walk(v: View) {
            if (v is ViewRootForTest) add(v.semanticsOwner.rootSemanticsNode)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun composeTexts(a: Activity) = nodes(a).flatMap { it.texts() }

    /** Taps the Compose element that shows [text]. */
    private fun composeTap(a: Activity, text: String) {
        var node: SemanticsNode? = null
        assertTrue("'$text' shown among ${composeTexts(a)}", AppHost.until {
            nodes(a).firstOrNull { n -> n.texts().any { it == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
                ?.also { node = it } != null })
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the screen's (only) text field. */
    private fun composeType(a: Activity, text: String) {
        nodes(a).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun token() = HashMapHelper.getString(
        TokenHelper.load(org.robolectric.RuntimeEnvironment.getApplication(), "VPAgentApplication", "USER_CREDS"), "TOKEN")

    @Test
    fun a5SwitchUserLogsInAsTheChosenUserAndTheNextCallsRunAsThem() {
        val dir = directory()
        waitText(dir, "Alice Morgan")
        val adminToken = token()
        tap(dir, "Switch User")
        val switch = AppHost.follow(dir)
        assertEquals("SwitchUserActivity", switch.javaClass.simpleName)
        assertTrue("the other users: ${composeTexts(switch)}", AppHost.until {
            composeTexts(switch).let { t -> "Bob Chen (bob)" in t && "Carla Diaz (carla)" in t && t.none { it.startsWith("Alice") } } })
        composeType(switch, "zz")                                        // a name no user has
        assertTrue(AppHost.until { composeTexts(switch).none { it.endsWith(")") } })
        composeType(switch, "CAR")
        assertTrue(AppHost.until { composeTexts(switch).let { t -> "Carla Diaz (carla)" in t && "Bob Chen (bob)" !in t } })
        composeTap(switch, "Carla Diaz (carla)")

        // the switch restarts the app's splash with SearchActivity next; the launcher's own late
        // start of SearchActivity (2 s after the first splash, still queued) is not the switch's
        var restart: Intent? = null
        assertTrue(AppHost.until { shadowOf(switch).nextStartedActivity?.takeIf {
            it.getStringExtra("NEXT_CONTROLLER")?.endsWith(".SearchActivity") == true }?.also { restart = it } != null })
        val splash = Robolectric.buildActivity(VPDefaultActivity::class.java, restart).setup().get()
        val search = AppHost.follow(splash)
        assertEquals("SearchActivity", search.javaClass.simpleName)
        assertNull("the admin's token is logged out", StubServer.userForToken(adminToken))
        assertEquals("carla", StubServer.userForToken(token())!!["USERNAME"])
        // the next calls carry Carla's token: the directory's Me page is hers, without Switch User
        val hers = AppHost.menu(search, "Agents & Offices")
        waitText(hers, "Carla Diaz")
        assertTrue(texts(hers).none { it.contains("Alice Morgan") || it.contains("Switch User") })
    }

    // ---------------------------------------------------------------- A6 - A7 open houses

    @Suppress("UNCHECKED_CAST")
    private fun attendees() = Store.map("openhouse")["attendees"] as List<Map<String, Any?>>

    @Test
    fun a6OpenHousesShowAnEventsAttendeesAndMarkOneInactive() {
        val oh = AppHost.menu(AppHost.logIn(), "Open Houses")
        assertEquals("VPOHOverviewActivity", oh.javaClass.simpleName)
        waitText(oh, "48 Commonwealth Ave")
        oh.findViewById<View>(R.id.segBtn2).performClick()            // completed open houses
        assertTrue(AppHost.until { texts(oh).let { t -> t.none { it.contains("48 Commonwealth Ave") } && t.any { it.contains("12 Marlborough St") } } })
        tap(oh, "12 Marlborough St")
        tap(oh, "05/05/2024 11:00 AM - 1:00 PM")
        pick("View Event")
        tap(oh, "Grace Hall")
        pick("Mark As Inactive")
        assertEquals("Grace Hall has been marked as inactive.", alertMessage())
        assertEquals("N", attendees().first { it["CC_FIRSTNAME"] == "Grace" }["OHA_FL_ACTIVE"])
    }

    /** Open Houses -> a coming open house with a survey -> Start Open House Survey (tablets only). */
    private fun openSurvey(): Activity {
        val oh = AppHost.menu(AppHost.logIn(), "Open Houses")
        tap(oh, "12 Marlborough St")
        tap(oh, "06/14/2031 1:00 PM - 3:00 PM")
        pick("Start Open House Survey")
        val survey = AppHost.follow(oh)
        assertEquals("VPOHRunSurveyActivity", survey.javaClass.simpleName)
        waitText(survey, "* First Name")
        return survey
    }

    private fun answer(a: Activity, question: String, text: String) {
        var v: View = waitText(a, question)
        while (v.parent !is RecyclerView) v = v.parent as View
        v.findViewById<EditText>(R.id.answer).setText(text)
        idle()
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun a7SignInSurveyStoresTheAttendeeAndTheirAnswers() {
        val survey = openSurvey()
        answer(survey, "* First Name", "Ivy")
        answer(survey, "* Last Name", "Jones")
        answer(survey, "* Email", "ivy.jones@example.org")
        answer(survey, "When are you hoping to move?", "In the spring")
        tap(survey, "Complete")
        assertEquals("Thank you for registering.", alertMessage())
        val ivy = attendees().first { it["CC_FIRSTNAME"] == "Ivy" }
        assertEquals("8001", ivy["OHA_CD_OPENHOUSEEVENT"].toString())
        assertEquals("In the spring", ivy["OHA_QC1_RESPONSE"])
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aRequiredSurveyAnswerLeftEmptyIsAskedForAndNothingIsStored() {
        val survey = openSurvey()
        val before = attendees().size
        answer(survey, "* First Name", "Ivy")
        answer(survey, "* Email", "ivy.jones@example.org")
        tap(survey, "Complete")
        assertEquals("Last Name is required.", alertMessage())
        assertEquals(before, attendees().size)
    }
}
