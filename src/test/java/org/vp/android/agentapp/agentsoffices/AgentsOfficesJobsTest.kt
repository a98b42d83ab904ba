/*
 * Walks a user's path through the agent directory, an agent's listings, user switching, the open
 * house manager and the tablet sign-in survey under Robolectric, starting each test from a login
 * and checking both what the screen shows and what the records in Store hold afterward. Classic
 * screens are read by forcing a tall layout and collecting the shown TextViews. Compose screens
 * are read from the semantics tree of each ViewRootForTest. A tap climbs from a text to its
 * nearest clickable ancestor, and option sheets are picked from AppHost's latest list. Every check
 * polls with AppHost.until instead of assuming the main looper has settled.
 */
package org.vp.android.agentapp.agentsoffices

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.snapshots.Snapshot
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import android.content.ContentProviderResult
import android.net.Uri
import android.provider.ContactsContract
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import org.vp.android.agentapp.agentsoffices.fragments.PAListingsFragment
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHAddNoteFragment
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHAddOpenFragment
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHAddQuestionFragment
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHConfigureEventFragment
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHShowAttendeeAnswersFragment
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHShowEventFragment
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHSurveyQuestionsFragment
import org.vp.android.agentapp.dataModule.utils.TokenHelper
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import stubserver.Store
import stubserver.StubServer
import java.time.Duration

/**
 * Agents & offices and open houses, jobs A1-A4, A6, A7: the directory (Me / Agents / Offices), an
 * agent's detail, agent and office search, an agent's listings, the open house manager and the
 * sign-in survey, each reached from the log in as a user does.
 */
class AgentsOfficesJobsTest : AppTest() {

    // ---------------------------------------------------------------- screen helpers

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays the window out (tall, so every row of a list is bound) and lists the shown text views. */
    private fun shownTexts(a: Activity, root: View? = null): List<TextView> {
        // Runs posted work first, such as adapter binds and delivered results, so the layout below
        // sees the current data.
        idle()
        val decor = a.window.decorView
        // An exact 1080 by 8000 px size makes a list bind rows that would lie below a phone-sized
        // screen, so a row far down is still found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 8000)
        val out = ArrayList<TextView>()
        fun walk(v: View) {
            // isShown is false when this view or any ancestor is invisible or gone, so a hidden
            // fragment's whole subtree is skipped, not only the view itself.
            if (!v.isShown) return
            if (v is TextView) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // A given root only narrows the walk; the layout above is still done on the whole decor
        // view.
        walk(root ?: decor)
        return out
    }

    private fun texts(a: Activity, root: View? = null) = shownTexts(a, root).map { it.text.toString() }

    /** Waits until a shown text (in [root], else anywhere) holds [text] and returns its view. */
    private fun waitText(a: Activity, text: String, root: View? = null): TextView {
        var found: TextView? = null
        // The message argument is built before until runs, so on failure it lists the texts shown
        // before the wait, not after it. Matching uses contains, so a part of a longer text is
        // enough.
        assertTrue("'$text' shown among ${texts(a, root)}",
            AppHost.until { shownTexts(a, root).firstOrNull { it.text.toString().contains(text) }?.also { found = it } != null })
        // assertTrue fails the test before this point when no view matched, so found is set here.
        return found!!
    }

    /** Taps the row or button that shows [text], as a finger on it would. */
    private fun tap(a: Activity, text: String, root: View? = null) {
        // A label inside a row usually has no listener of its own, so the climb reaches the row.
        // If no ancestor has one, the cast fails at the window's root, whose parent is not a View.
        var v: View = waitText(a, text, root)
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /** Picks [item] in the latest list dialog (the app's option sheets). */
    private fun pick(item: String) {
        val list = AppHost.menuList()
        // Items are compared by their toString, so the label must match the sheet's text exactly.
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertTrue("$item among $items", item in items)
        // indexOf takes the first match, so with a duplicate label the upper item is clicked.
        shadowOf(list).performItemClick(items.indexOf(item))
        idle()
    }

    /** The message of the latest message dialog, once one shows. */
    private fun alertMessage(): String? {
        // Reads the latest dialog on each call. It gives null when that dialog is not an
        // AlertDialog or has no message.
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() }
        // The result of until is ignored: if no message shows in time, whatever is there, possibly
        // null, is returned, and the caller's assertEquals reports it.
        AppHost.until { !message().isNullOrEmpty() }
        return message()
    }

    /**
     * Logs in, opens the "Agents & Offices" menu entry from the screen reached, and returns the
     * activity it leads to.
     */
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
        // Checked only after other agents are shown, so the absence means the loaded list left
        // this agent out, not that it had not loaded yet.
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
        // The expected text comes from the stored profile with key 503. A missing or empty
        // ABOUT_ME means the screen's placeholder sentence is expected instead.
        val about = Store.map("agentprofiles")["503"] as? Map<*, *>
        tap(dir, "About Me")
        val expected = (about?.get("ABOUT_ME") as? String)?.takeIf { it.isNotEmpty() } ?: "Carla Diaz has not written an introduction yet."
        // Only the first 30 characters are sought, so a long introduction still matches through
        // contains.
        waitText(dir, expected.take(30))
        // Add to Contacts, allowed: the agent, with the photo the server serves, goes to the device's contacts
        shadowOf(dir.application).grantPermissions(android.Manifest.permission.WRITE_CONTACTS)
        // The label can be shown more than once; the last shown view is clicked directly, without
        // tap's climb to a parent.
        shownTexts(dir).last { it.text.toString() == "Add to Contacts" }.performClick()
        assertTrue(AppHost.until { alertMessage() == "Carla Diaz has been added to your address book." })
        // The insert is a batch in which the name and photo rows refer back to the raw contact
        // row. Resolving one back reference against a made-up raw contact result turns each
        // operation into plain values that can be read.
        val rows = shadowOf(dir.contentResolver).getContentProviderOperations(ContactsContract.AUTHORITY)
            .map { it.resolveValueBackReferences(arrayOf(ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/1"))), 1) }
        assertTrue(rows.any { it.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME) == "Carla Diaz" })
        // A row without photo bytes counts as size 0, so at least one row must carry a non-empty
        // photo.
        assertTrue(rows.any { (it.getAsByteArray(ContactsContract.CommonDataKinds.Photo.PHOTO)?.size ?: 0) > 0 })
    }

    @Test
    fun a3SearchAgentsAndAnOfficesAgents() {
        // The cast gives access to supportFragmentManager, used to reach the agents fragment's own
        // search bar.
        val dir = directory() as FragmentActivity
        dir.findViewById<View>(R.id.agentsButton).performClick()
        waitText(dir, "Dan Evans")
        val agentsView = dir.supportFragmentManager.findFragmentById(R.id.agentsFragment)!!.requireView()
        agentsView.findViewById<SearchView>(R.id.searchBar).setQuery("carla", true)
        // Both conditions sit in one poll, so neither the unfiltered list nor an empty one passes.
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
        // The leading space keeps this from matching the "My Listings" label that was just tapped.
        waitText(dir, " Listings")                           // the map shows the count first
        // each of the agent's listings, those stored without the rows' fields too: a pin, and its address on the list
        val mine = Store.list("listings").filter { it["L_CD_AGENT"] == "501" && it["L_LISTINGSTATUS"] != "Sold" }
        val listings = (dir as FragmentActivity).supportFragmentManager.findFragmentByTag(PAListingsFragment::class.java.name)!!
        var map: GoogleMap? = null
        (listings.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        @Suppress("UNCHECKED_CAST")
        fun pins() = GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>
        // The count must equal the expected listings exactly; markers that are hidden or have no
        // icon do not count.
        assertTrue("a pin for each", AppHost.until { pins().count { it.isVisible && it.icon != null } == mine.size })
        dir.findViewById<View>(R.id.btnList).performClick()
        mine.forEach { waitText(dir, it["L_LISTINGADDR1"].toString()) }
        assertTrue("sold listing left out", texts(dir).none { it.contains("7 Clarendon St") })
        tap(dir, "12 Marlborough St")
        // The tapped row starts another activity; follow returns it.
        val detail = AppHost.follow(dir)
        assertEquals("ListingDetailActivity", detail.javaClass.simpleName)
        waitText(detail, "MLS # 73191001")
    }

    // ---------------------------------------------------------------- A5 switch user

    /** The Compose nodes [a] shows, merged as a finger or a screen reader meets them. */
    private fun nodes(a: Activity): List<SemanticsNode> {
        // Compose writes reach composition only after apply notifications are sent; 16 ms of
        // looper time then lets one frame recompose.
        Snapshot.sendApplyNotifications()                      // as Compose's test rule does, then a frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        val out = ArrayList<SemanticsNode>()
        // Depth first, each parent before its children, collecting the nodes of every Compose root
        // in the window.
        fun add(n: SemanticsNode) { out.add(n); n.children.forEach(::add) }
        fun walk(v: View) {
            // The descent stops at a Compose root; its content is reached through semantics, not
            // child views.
            if (v is ViewRootForTest) add(v.semanticsOwner.rootSemanticsNode)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return out
    }

    /**
     * A node without a Text property gives an empty list rather than null.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun composeTexts(a: Activity) = nodes(a).flatMap { it.texts() }

    /** Taps the Compose element that shows [text]. */
    private fun composeTap(a: Activity, text: String) {
        var node: SemanticsNode? = null
        assertTrue("'$text' shown among ${composeTexts(a)}", AppHost.until {
            // Unlike waitText, the text must equal the label exactly, and the node must carry an
            // OnClick action, so a plain label inside a clickable node is passed over.
            nodes(a).firstOrNull { n -> n.texts().any { it == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
                ?.also { node = it } != null })
        // Runs the click action itself, without touch events.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the screen's (only) text field. */
    private fun composeType(a: Activity, text: String) {
        // With more than one field, the first one in tree order gets the text.
        nodes(a).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /**
     * Reads TOKEN from the credentials saved under "USER_CREDS" for "VPAgentApplication", i.e. the
     * token the next calls send.
     */
    private fun token() = HashMapHelper.getString(
        TokenHelper.load(org.robolectric.RuntimeEnvironment.getApplication(), "VPAgentApplication", "USER_CREDS"), "TOKEN")

    @Test
    fun a5SwitchUserLogsInAsTheChosenUserAndTheNextCallsRunAsThem() {
        val dir = directory()
        waitText(dir, "Alice Morgan")
        // Kept before switching, to check afterward that the server no longer knows it.
        val adminToken = token()
        tap(dir, "Switch User")
        val switch = AppHost.follow(dir)
        assertEquals("SwitchUserActivity", switch.javaClass.simpleName)
        assertTrue("the other users: ${composeTexts(switch)}", AppHost.until {
            // Other users are listed as "Name (username)", and the logged-in user is not among
            // them.
            composeTexts(switch).let { t -> "Bob Chen (bob)" in t && "Carla Diaz (carla)" in t && t.none { it.startsWith("Alice") } } })
        composeType(switch, "zz")                                        // a name no user has
        // Each user row ends with ")", so none ending that way means the filter left no user.
        assertTrue("no user shown: ${composeTexts(switch)}", AppHost.until { composeTexts(switch).none { it.endsWith(")") } })
        // Upper case letters still find the user, so the filter ignores case.
        composeType(switch, "CAR")
        assertTrue("Carla alone: ${composeTexts(switch)}", AppHost.until { composeTexts(switch).let { t -> "Carla Diaz (carla)" in t && "Bob Chen (bob)" !in t } })
        composeTap(switch, "Carla Diaz (carla)")

        val splash = AppHost.follow(switch)                             // the splash, SearchActivity next
        assertEquals("VPDefaultActivity", splash.javaClass.simpleName)
        val search = AppHost.follow(splash)
        assertEquals("SearchActivity", search.javaClass.simpleName)
        // userForToken gives null for a token the server has logged out.
        assertNull("the admin's token is logged out", StubServer.userForToken(adminToken))
        // The token saved now belongs to the chosen user.
        assertEquals("carla", StubServer.userForToken(token())!!["USERNAME"])
        // the next calls carry Carla's token: the directory's Me page is hers, without Switch User
        val hers = AppHost.menu(search, "Agents & Offices")
        waitText(hers, "Carla Diaz")
        assertTrue(texts(hers).none { it.contains("Alice Morgan") || it.contains("Switch User") })
    }

    // ---------------------------------------------------------------- A6 - A7 open houses

    @Suppress("UNCHECKED_CAST")
    private fun attendees() = Store.map("openhouse")["attendees"] as List<Map<String, Any?>>

    /** The view of the open house screen that shows on top now (the one a fragment [T] holds). */
    private inline fun <reified T> shown(a: Activity): View {
        // Fragments are added with their class name as tag. Requiring isResumed skips an instance
        // that is still attached but covered by the screen on top.
        var f: androidx.fragment.app.Fragment? = null
        assertTrue("${T::class.simpleName} shown", AppHost.until {
            (a as FragmentActivity).supportFragmentManager.findFragmentByTag(T::class.java.name)?.takeIf { it.isResumed }.also { f = it } != null })
        return f!!.requireView()
    }

    @Test
    fun a6OpenHousesShowAnEventsAttendeesTheirNotesAndAnswersAndMarkOneInactive() {
        val oh = AppHost.menu(AppHost.logIn(), "Open Houses")
        assertEquals("VPOHOverviewActivity", oh.javaClass.simpleName)
        waitText(oh, "48 Commonwealth Ave")
        assertTrue("another agent's listing left out", texts(oh).none { it.contains("5 Brattle St") })
        // segBtn3 is the tab of open houses this agent hosts, which can include another agent's
        // listing.
        oh.findViewById<View>(R.id.segBtn3).performClick()            // the open houses this agent hosts
        waitText(oh, "5 Brattle St")
        val search = oh.findViewById<SearchView>(R.id.searchBar)
        // Submit is false, so the list filters as the query is typed.
        search.setQuery("cambridge", false)
        assertTrue(AppHost.until { texts(oh).let { t -> t.none { it.contains("12 Marlborough St") } && t.any { it.contains("5 Brattle St") } } })
        // The query is cleared before the next tab, so the filter does not hide that tab's rows.
        search.setQuery("", false)
        oh.findViewById<View>(R.id.segBtn2).performClick()            // completed open houses
        assertTrue(AppHost.until { texts(oh).let { t -> t.none { it.contains("48 Commonwealth Ave") } && t.any { it.contains("12 Marlborough St") } } })
        tap(oh, "12 Marlborough St")
        tap(oh, "05/05/2024 11:00 AM - 1:00 PM")
        pick("View Event")
        waitText(oh, "Ivan Ito")

        tap(oh, "Grace Hall")
        pick("View/Edit Notes")
        val note = shown<VPOHAddNoteFragment>(oh)
        val tv = note.findViewById<EditText>(R.id.tv)
        assertEquals("Liked the kitchen.", tv.text.toString())
        tv.setText("Liked the kitchen; asks about parking.")
        note.findViewById<View>(R.id.saveButton).performClick()
        // Polls Store because the save answers asynchronously; the edited text must arrive whole.
        assertTrue(AppHost.until { attendees().first { it["CC_FIRSTNAME"] == "Grace" }["OHA_DS_NOTES"] == "Liked the kitchen; asks about parking." })
        assertTrue(AppHost.until { !note.isAttachedToWindow }) // the notes screen closes on the answer, as the user sees

        // The search is narrowed to the event screen, so the name on a view left underneath is not
        // matched.
        tap(oh, "Grace Hall", shown<VPOHShowEventFragment>(oh))
        pick("View Survey")
        val answers = shown<VPOHShowAttendeeAnswersFragment>(oh)
        waitText(oh, "617-555-0199", answers)
        // The answers table reads as label then answer in order; empty cells are dropped before
        // comparing.
        assertEquals(listOf("First Name", "Grace", "Last Name", "Hall", "Email", "grace.hall@example.net",
            "Are you currently working with an agent?", "No", "What is your phone number?", "617-555-0199"),
            texts(oh, answers.findViewById(R.id.tbl)).filter { it.isNotEmpty() })
        answers.findViewById<View>(R.id.backButton).performClick()

        tap(oh, "Grace Hall", shown<VPOHShowEventFragment>(oh))
        pick("Mark As Inactive")
        assertEquals("Grace Hall has been marked as inactive.", alertMessage())
        // The stored active flag turns to "N".
        assertEquals("N", attendees().first { it["CC_FIRSTNAME"] == "Grace" }["OHA_FL_ACTIVE"])
    }

    /** The intent of the activity that [from] starts. */
    private fun started(from: Activity): android.content.Intent {
        var next: android.content.Intent? = null
        // Robolectric consumes the intent when it is read, so each started activity is returned
        // only once.
        assertTrue(AppHost.until { shadowOf(from).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    private fun build(intent: android.content.Intent) =
        org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    @Test
    fun a6TypingInTheSearchBeforeTheOpenHousesArriveKeepsTheScreen() {
        val home = AppHost.logIn() as org.vp.android.agentapp.common.activities.VPUniversalActivity
        // The menu is opened by hand instead of through AppHost.menu, so the open houses intent
        // can be caught and its activity built here.
        home.openGlobalMainMenu()
        idle()
        pick("Open Houses")
        // The menu pick leads to one activity, and that one starts the open houses screen whose
        // intent is taken.
        val next = started(AppHost.follow(home))
        // the stand-in holds back its answer, so the first fetch has not answered yet
        val oh = synchronized(Store::class.java) {
            // Setup and the typed query both happen while the lock on Store's class is held, so
            // anything else synchronized on that class waits until the query is set.
            build(next).setup().get().also { it.findViewById<SearchView>(R.id.searchBar).setQuery("commonwealth", false) }
        }
        waitText(oh, "48 Commonwealth Ave")
    }

    /** Sets the form row headed [header] to a date and time through the row's pickers. */
    private fun pickDateTime(a: Activity, header: String, y: Int, m: Int, d: Int, h: Int, min: Int) {
        var row: View = waitText(a, header, shown<VPOHAddOpenFragment>(a))
        // Climbs to the list row itself, since the picker opens from that row's text view and not
        // from the header.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.text).performClick()
        idle()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months start at 0, so July, given as 7, becomes 6.
        date.updateDate(y, m - 1, d)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The hour is on a 24-hour clock: 13 is 1 PM.
        time.updateTime(h, min)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun a6AddAnOpenHouseToAListing() {
        val oh = AppHost.menu(AppHost.logIn(), "Open Houses")
        tap(oh, "48 Commonwealth Ave")
        tap(oh, "+Add open house date & time")
        pickDateTime(oh, "Start", 2031, 7, 4, 13, 0)
        // An end of 11:00 on the same day lies before the 13:00 start.
        pickDateTime(oh, "End", 2031, 7, 4, 11, 0)                   // ends before it starts
        shown<VPOHAddOpenFragment>(oh).findViewById<View>(R.id.doneButton).performClick()
        assertEquals("Bad response from the server.  Please try your request again.", alertMessage())
        ShadowDialog.getLatestDialog().dismiss()                        // refused: the form stays open
        @Suppress("UNCHECKED_CAST")
        val opens = Store.map("openhouse")["opens"] as List<Map<String, Any?>>
        // Still five open houses, so the refused request stored nothing.
        assertEquals(5, opens.size)
        pickDateTime(oh, "End", 2031, 7, 4, 15, 30)
        shown<VPOHAddOpenFragment>(oh).findViewById<View>(R.id.doneButton).performClick()
        // The list shows hours without a leading zero, while the stored times below keep it.
        waitText(oh, "07/04/2031 1:00 PM - 3:30 PM")                  // the listing's dates, shown open
        assertTrue(texts(oh).any { it.contains("06/15/2031 12:00 PM - 2:00 PM") })
        val added = opens.last()
        // The newest stored open house carries the listing's MLS number and the chosen start and
        // end.
        assertEquals(listOf("91002", "07/04/2031 01:00 PM", "07/04/2031 03:30 PM"),
            listOf(added["LOH_CD_MLS"], added["LOH_DT_START"], added["LOH_DT_END"]))
    }

    @Test
    fun a6ConfigureASurveyWithAStandardAndANewCustomQuestion() {
        val oh = AppHost.menu(AppHost.logIn(), "Open Houses")
        tap(oh, "48 Commonwealth Ave")
        tap(oh, "06/15/2031 12:00 PM - 2:00 PM")
        pick("Add Open House Survey")
        tap(oh, "+Add/Adjust Survey Questions", shown<VPOHConfigureEventFragment>(oh))
        val list = shown<VPOHSurveyQuestionsFragment>(oh)
        tap(oh, "Have you been pre-approved for a mortgage?", list)
        tap(oh, "+Add custom question", list)
        val add = shown<VPOHAddQuestionFragment>(oh)
        // Done with an empty question must be refused with a message.
        add.findViewById<View>(R.id.doneButton).performClick()         // nothing typed yet
        assertEquals("You must enter a question.", alertMessage())
        ShadowDialog.getLatestDialog().dismiss()
        add.findViewById<EditText>(R.id.question).setText("What is your budget?")
        // segBtn2 sets the answer type to text, stored below as type "1".
        add.findViewById<View>(R.id.segBtn2).performClick()            // a text answer
        add.findViewById<View>(R.id.doneButton).performClick()
        tap(oh, "What is your budget?", shown<VPOHSurveyQuestionsFragment>(oh))
        @Suppress("UNCHECKED_CAST")
        val custom = Store.map("openhouse")["userQuestions"] as List<Map<String, Any?>>
        // numbered after the agent's two custom questions
        assertEquals("3", custom.single { it["OHSQ_QUESTION"] == "What is your budget?" }["OHSQ_CD_QUESTIONPOS"])
        list.findViewById<View>(R.id.doneButton).performClick()
        // back on the event's questions: the contact rows, then the chosen questions, then the grey line
        val configure = shown<VPOHConfigureEventFragment>(oh)
        waitText(oh, "What is your budget?", configure)
        // 0xffaaaaaa as an Int is the opaque grey read back from the line's ColorDrawable.
        assertEquals(0xffaaaaaa.toInt(), (configure.findViewById<View>(R.id.line).background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(texts(oh, configure).any { it.contains("Have you been pre-approved for a mortgage?") })
        @Suppress("UNCHECKED_CAST")
        val event = (Store.map("openhouse")["events"] as List<Map<String, Any?>>).first { it["OHE_CD_OPENHOUSE"] == "7003" }
        // The standard question went to the second standard slot with type "0", the custom one to
        // the first custom slot, and the first standard slot stayed empty.
        assertEquals(listOf("Have you been pre-approved for a mortgage?", "0", "What is your budget?", "1", null),
            listOf(event["OHE_Q2"], event["OHE_Q2_TYPE"], event["OHE_QC1"], event["OHE_QC1_TYPE"], event["OHE_Q1"]))
    }

    /** Open Houses -> a coming open house with a survey -> Start Open House Survey (tablets only). */
    private fun openSurvey(): Activity {
        val oh = AppHost.menu(AppHost.logIn(), "Open Houses")
        tap(oh, "12 Marlborough St")
        tap(oh, "06/14/2031 1:00 PM - 3:00 PM")
        pick("Start Open House Survey")
        val survey = AppHost.follow(oh)
        assertEquals("VPOHRunSurveyActivity", survey.javaClass.simpleName)
        // The asterisk marks a required field.
        waitText(survey, "* First Name")
        return survey
    }

    private fun answer(a: Activity, question: String, text: String) {
        var v: View = waitText(a, question)
        while (v.parent !is RecyclerView) v = v.parent as View
        // Each survey row has its own answer field, which is why the climb stops at the row.
        v.findViewById<EditText>(R.id.answer).setText(text)
        // Lets the field's listeners run before the next step reads it.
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
        // toString allows the event key to be stored as a number or as text.
        assertEquals("8001", ivy["OHA_CD_OPENHOUSEEVENT"].toString())
        assertEquals("In the spring", ivy["OHA_QC1_RESPONSE"])
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aRequiredSurveyAnswerLeftEmptyIsAskedForAndNothingIsStored() {
        val survey = openSurvey()
        // The count before is compared after, so any stored attendee fails the test.
        val before = attendees().size
        answer(survey, "* First Name", "Ivy")
        answer(survey, "* Email", "ivy.jones@example.org")
        tap(survey, "Complete")
        assertEquals("Last Name is required.", alertMessage())
        assertEquals(before, attendees().size)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun a7SurveyTurnedBeforeItsQuestionsArriveStillSignsInAnAttendee() {
        val oh = AppHost.menu(AppHost.logIn(), "Open Houses")
        tap(oh, "12 Marlborough St")
        tap(oh, "06/14/2031 1:00 PM - 3:00 PM")
        pick("Start Open House Survey")
        // the device is turned while the listing and the event are still being fetched
        val next = started(oh)
        // recreate inside the lock plays a rotation before any fetch can answer, so the survey
        // must still work on the recreated instance.
        val survey = synchronized(Store::class.java) { build(next).setup().recreate().get() }
        answer(survey, "* First Name", "Ivy")
        answer(survey, "* Last Name", "Jones")
        answer(survey, "* Email", "ivy.jones@example.org")
        tap(survey, "Complete")
        assertEquals("Thank you for registering.", alertMessage())
    }

    @Test
    fun anOfficesAgentsStayShownWhenTheUserComesBack() {
        val dir = directory() as FragmentActivity
        dir.findViewById<View>(R.id.officesButton).performClick()
        tap(dir, "Cambridge Office")
        pick("View Our Agents")
        waitText(dir, "Dan Evans")
        // the user leaves the app and comes back to it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(dir); callActivityOnResume(dir) }
        idle()
        val fragments = dir.supportFragmentManager
        // The agents fragment must stay visible and the offices fragment hidden, so the resume
        // does not switch back to the offices tab.
        assertTrue("agents shown", !fragments.findFragmentById(R.id.agentsFragment)!!.isHidden && fragments.findFragmentById(R.id.officesFragment)!!.isHidden)
        assertTrue(texts(dir).any { it.contains("Dan Evans") })
    }
}
