/*
 * Drives the app's listing-search screens end to end under Robolectric: each test logs in and taps
 * through the map search, list, detail, saved searches, notifications and CMA screens. Screen text
 * is checked against the records in Store, which the tests also edit before a search and read
 * after a tap to see what the server stored. Almost every check polls through AppHost.until, which
 * returns false if its condition never holds; wrapped in a negation with a short timeout, it
 * asserts that something never happens. The helpers build on each other: listed() and summaryTab()
 * start from a log-in. row() and rowShowing() scroll a RecyclerView before reading a row, and
 * map() waits for the GoogleMap that the count and pin checks read.
 */
package org.vp.android.agentapp.listingsearch

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import org.vp.android.agentapp.host.composeNodes
import org.vp.android.agentapp.host.texts
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.widget.EditText
import android.widget.ImageView
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity
import org.vp.android.agentapp.listingsearch.activities.SavedSearchSummaryActivity
import org.vp.android.agentapp.listingsearch.activities.SearchActivity
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import org.vp.android.agentapp.listingsearch.fragments.VPRecentSearchFragment
import stubserver.Store
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.graphics.Point
import android.view.MotionEvent
import android.widget.ListView
import android.widget.SearchView
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.graphics.Matrix
import org.vp.android.agentapp.listingsearch.activities.FullScreenPhotoActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.vp.android.agentapp.contactmanagement.activities.VPCMContactActivity
import org.vp.android.agentapp.contactmanagement.activities.VPCMSummaryActivity
import org.vp.android.agentapp.contactmanagement.fragments.VPCMActivitiesFragment
import org.vp.android.agentapp.listingsearch.activities.VPComparableStatsActivity
import org.vp.android.agentapp.listingsearch.activities.VPComparablesChartActivity
import org.vp.android.agentapp.listingsearch.fragments.LocateMeOptionsFragment
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment
import org.vp.android.agentapp.listingsearch.fragments.VPComparablesSaveDialog
import androidx.fragment.app.Fragment
import org.vp.android.agentapp.listingsearch.fragments.VPChartCollectionFragment
import org.vp.android.agentapp.ui.favt_notifications.FavtNotificationsFragment
import org.vp.android.agentapp.ui.search_notifications.SearchNotificationsFragment
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationDetailsActivity

/** Listing search jobs (JOBS.md L1-L12), from the app's start against the stand-in server. */
class ListingSearchJobsTest : AppTest() {

    /**
     * Runs the tasks already due on the main looper without advancing its clock, so work a click
     * posted (fragment transactions, dialogs, adapter updates) has run before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts [root] shows. */
    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls until some text under the window's decor view contains text as a substring, so "Market
     * Stats" also matches a longer label; returns false on timeout and leaves the assertion to the
     * caller.
     */
    private fun shows(activity: Activity, text: String) =
        AppHost.until { texts(activity.window.decorView).any { it.contains(text) } }

    /** The row of [list] at [position], laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView only has a view holder for rows it has laid out, so scrolling first is what
        // lets findViewHolderForAdapterPosition return non-null for a row that is off screen.
        list.scrollToPosition(position)
        // the list lays out its changes on the next frames
        assertTrue("row $position of ${list.adapter?.itemCount}: ${list.childCount} shown, height ${list.height}, " +
            "attached ${list.isAttachedToWindow}, pending ${list.hasPendingAdapterUpdates()}", AppHost.until {
            // Each poll advances the main looper by 20 ms so frame callbacks lay out the scroll.
            // On failure the message gives the item count, child count, height, attachment and
            // pending updates, which separates an empty adapter from a list not yet laid out.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); list.findViewHolderForAdapterPosition(position) != null })
        // The view belongs to a recycled holder: a later row() call on the same list can rebind it
        // to another position, so callers read what they need before moving on.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Read anew from the store on each call, so polls after a tap see entries the server added or
     * removed.
     */
    private fun favorites() = Store.map("listingsearch")["favorites"] as List<*>

    /** Logs in (the default activity is the map search) and waits for its first search's count. */
    private fun searched(): SearchActivity {
        // Log-in lands on the map search, the default activity; the cast fails at once if the
        // routing sends the user elsewhere.
        val search = AppHost.logIn() as SearchActivity
        val count = search.findViewById<TextView>(R.id.lblCount)
        // Only a finished search gives a label ending in "found", e.g. "8 found". The empty-result
        // text "No properties found.  Try zooming out…" does not end that way, so a first search
        // with no results times out here.
        assertTrue("the map search shows a count", AppHost.until { count.text.endsWith("found") })
        return search
    }

    /** The map search, switched to its list view. */
    private fun listed(): Pair<SearchActivity, RecyclerView> {
        val search = searched()
        // btnList swaps the map for the cell_list RecyclerView; the idle runs that switch before
        // the list is looked up.
        search.findViewById<View>(R.id.btnList).performClick()
        idle()
        val list = search.findViewById<RecyclerView>(R.id.cell_list)
        // Waits for rows, not just an adapter, so an empty first search fails here rather than in
        // a later row() call.
        assertTrue(AppHost.until { (list.adapter?.itemCount ?: 0) > 0 })
        return search to list
    }

    /**
     * The first search finds eight listings in view; the count label, the list adapter and the map
     * pins must all agree.
     */
    @Test // L1
    fun mapSearchShowsTheListingsInViewAndTheirCount() {
        // a sign the app has no picture for leaves that one pin hidden, not the others
        Store.list("listings").first { it["L_CD_MLS"] == "92003" }["sign"] = "coming_soon"
        val (search, list) = listed()
        // Exact text, so the label's format ("N found") is part of what this checks.
        assertEquals("8 found", search.findViewById<TextView>(R.id.lblCount).text.toString())
        assertEquals(8, list.adapter!!.itemCount)
        assertTrue(texts(row(list, 0)).any { it.isNotBlank() })
        // Reads GoogleMap's private "markers" list by reflection, since the markers are not
        // exposed otherwise; the cast to List<Marker> is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val pins = GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map(search)) as List<Marker>
        // With one listing's sign set to "coming_soon", every pin but that one must be visible
        // with an icon: with 8 pins, 7 pass. Polled because icons can arrive after their markers.
        assertTrue("${pins.size} pins", AppHost.until { pins.count { it.isVisible && it.icon != null } == pins.size - 1 })
    }

    @Test // L7
    fun aRowOpensTheListingDetail() {
        // listed() logs in and switches to the list view, so this test starts from a loaded list.
        val (search, list) = listed()
        row(list, 2).findViewById<View>(R.id.contentContainer).performClick()
        // follow(search) gives the activity the tap asked to start, checked next to be the detail
        // screen.
        val detail = AppHost.follow(search)
        assertEquals(ListingDetailActivity::class.java, detail.javaClass)
        // the detail's table shows the tapped listing's price and status under its photos
        val address = texts(row(list, 2)).first { a -> Store.list("listings").any { a.startsWith(it["L_LISTINGADDR1"].toString()) } }
        // The tapped row is matched to a store listing by address prefix, so the test holds
        // whatever order the list uses; a row reading "14 Union Park, Boston" matches a listing
        // whose first address line is "14 Union Park".
        val listing = Store.list("listings").first { address.startsWith(it["L_LISTINGADDR1"].toString()) }
        val table = detail.findViewById<RecyclerView>(R.id.cell_list)
        // More than two rows are needed because the next check reads the first three, where the
        // photos and the price line sit.
        assertTrue(AppHost.until { (table.adapter?.itemCount ?: 0) > 2 })
        // row() scrolls the table for each index, so all three rows are read even on a short
        // screen.
        val shown = (0 until 3).flatMap { texts(row(table, it)) }
        // priceAndStatus gives e.g. "$1,500,000 - Active", the whole text of one label, so the
        // line must match exactly.
        assertTrue("$shown", shown.contains(priceAndStatus(listing)))
        // the favourite row puts the listing in the user's favourites, a second tap takes it out
        fun favourite() = favorites().any { (it as Map<*, *>)["owner"] == "1001" && it["cd_MLS"] == listing["L_CD_MLS"] }
        // The loop toggles to the other state and back again, so it works from whichever state the
        // seed data had and leaves the store as it found it.
        val was = favourite()
        for (now in listOf(!was, was)) {
            // The Favorite row is found again on each pass because the table can rebind its views
            // after a tap.
            rowShowing(table, "Favorite").performClick()
            // Advances 100 ms per poll until the store entry and the row's icon agree:
            // favorite_icon_sel while stored, favorite_icon once removed.
            assertTrue(AppHost.until { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); favourite() == now &&
                shadowOf(rowShowing(table, "Favorite").findViewById<ImageView>(R.id.imgView).drawable).createdFromResId ==
                    (if (now) R.drawable.favorite_icon_sel else R.drawable.favorite_icon) })
        }
        // the mortgage cell puts 20 % down and a positive payment, and follows a new purchase price
        val mortgage = (0 until table.adapter!!.itemCount).asSequence().map { row(table, it) }.first { it.findViewById<View>(R.id.downPaymentLabel) != null }
        // Drops "$" and "," before parsing, e.g. "$300,000" gives 300000.0; any other character in
        // the label throws NumberFormatException.
        fun amount(id: Int) = mortgage.findViewById<TextView>(id).text.toString().replace("[$,]".toRegex(), "").toDouble()
        // Price from the unformatted field, so the 20 % expectation does not depend on display
        // formatting.
        val price = listing["L_LISTING_PRICE_UNFORMATTED"].toString().toDouble()
        // Down payment is 20 % of the price rounded to whole dollars, e.g. 1,234,567 gives
        // 246,913, compared with no tolerance.
        assertEquals(Math.round(price * 0.2).toDouble(), amount(R.id.downPaymentLabel), 0.0)
        // Kept to check that the payment falls once the price is halved.
        val payment = amount(R.id.headerTotalPaymentString)
        assertTrue(payment > 0)
        // The purchase price opens an AlertDialog whose view is a single EditText, which the next
        // lines cast and fill.
        mortgage.findViewById<View>(R.id.purchasePrice).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText(Math.round(price / 2).toString())
        // Confirming applies the new price; the idle lets the cell rebind before the amounts are
        // read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Allows $1 because half the price is rounded before the app takes 20 %: price 1,000,001
        // gives 500,001, so 100,000.2 against round(500,000.5 × 0.2) = 100,000.
        assertEquals(Math.round(price / 2 * 0.2).toDouble(), amount(R.id.downPaymentLabel), 1.0)
        // The payment must drop by at least a dollar and stay non-negative.
        assertTrue(amount(R.id.headerTotalPaymentString) in 0.0..payment - 1)
    }

    /**
     * Starts the photo screen on its own with a photo URL, then sends raw touch events with two
     * pointers.
     */
    @Test // L7: the full-screen photo, as the gallery's double tap opens it, pans with the finger left after a pinch
    fun theFullScreenPhotoPansWithTheFingerLeftOnIt() {
        // The activity is built straight from an Intent, without going through the gallery, so
        // only the photo view's touch handling is under test.
        val open = Intent(RuntimeEnvironment.getApplication(), FullScreenPhotoActivity::class.java)
            .putExtra(FullScreenPhotoActivity.ARG_PHOTO_URL, "http://127.0.0.1:8765/photos/92001-1.png")
        // setup() takes the activity through create, start, resume and visible, so the ImageView
        // has a window to receive touches.
        val photo = Robolectric.buildActivity(FullScreenPhotoActivity::class.java, open).setup().get().findViewById<ImageView>(R.id.photo)
        idle()
        // The horizontal translation out of the 9 values of the image matrix, which is how the
        // view shows panning.
        fun panX() = FloatArray(9).also { photo.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        // Builds one MotionEvent with a pointer per (id, x) pair, all at y 200 as fingers, and
        // dispatches it to the photo view.
        fun fingers(action: Int, vararg at: Pair<Int, Float>) = photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.size,
            at.map { (id, _) -> MotionEvent.PointerProperties().also { it.id = id; it.toolType = MotionEvent.TOOL_TYPE_FINGER } }.toTypedArray(),
            at.map { (_, x) -> MotionEvent.PointerCoords().also { it.x = x; it.y = 200f } }.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0))
        // First finger (id 0) down at x 100.
        fingers(MotionEvent.ACTION_DOWN, 0 to 100f)
        // POINTER_DOWN with pointer index 1 put in the index bits: the second finger (id 1) comes
        // down at x 200.
        fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0 to 100f, 1 to 200f)
        // POINTER_UP with no index bits names pointer index 0, so finger 0 lifts and finger 1
        // stays.
        fingers(MotionEvent.ACTION_POINTER_UP, 0 to 100f, 1 to 200f) // the first finger lifts
        // Translation read after the lift, so the expected value counts only the drag that
        // follows.
        val before = panX()
        // The move event carries only pointer id 1.
        fingers(MotionEvent.ACTION_MOVE, 1 to 210f) // the second drags on by 10 px
        // The picture must follow finger 1's 10 px (200 to 210) within half a pixel. Measuring
        // from finger 0's last x of 100 would give a much larger jump.
        assertEquals(before + 10f, panX(), 0.5f)
    }

    /**
     * From one listing detail, each contact, directions, calendar, places and share action must
     * start the intent the listing's data calls for.
     */
    @Test // L7: the agent called and mailed, directions, the open house, nearby places and the link, all from the detail
    fun theDetailReachesTheAgentTheWayThereTheOpenHouseThePlacesNearbyAndTheListingsLink() {
        val (search, list) = listed()
        // Only a listing with an OPENHOUSE value gives the detail an "Add to Calendar" row.
        val listing = Store.list("listings").first { it["OPENHOUSE"] != null }
        // The agent shown on the detail is the one whose A_CD_AGENT equals the listing's
        // L_CD_AGENT.
        val agent = Store.list("agents").first { it["A_CD_AGENT"] == listing["L_CD_AGENT"] }
        // rowShowing scrolls the list until the row holding the listing's address is laid out.
        rowShowing(list, listing["L_LISTINGADDR1"].toString()).findViewById<View>(R.id.contentContainer).performClick()
        // The cast fails if the row opens anything but the listing detail.
        val detail = AppHost.follow(search) as ListingDetailActivity
        val table = detail.findViewById<RecyclerView>(R.id.cell_list)
        // Taps the row showing text and waits for the intent it starts.
        fun tap(text: String): Intent {
            rowShowing(table, text).performClick()
            var next: Intent? = null
            // nextStartedActivity takes the intent off the shadow's queue, so each tap sees only
            // the start it caused.
            assertTrue(text, AppHost.until { shadowOf(detail).nextStartedActivity?.also { next = it } != null })
            // Unwraps a chooser: its EXTRA_INTENT when present, the started intent itself
            // otherwise.
            return next!!.getParcelableExtra(Intent.EXTRA_INTENT) ?: next!!
        }
        // the contact bar names the agent once the detail has arrived, and brings up the agent's section
        val bar = detail.findViewById<View>(R.id.contactContainer)
        // The bar's text includes the agent's name only after the detail data has arrived, so this
        // also waits for that.
        assertTrue(AppHost.until { "Contact ${agent["A_FULLNAME"]}" in texts(bar) })
        // The tap scrolls the table to the agent's section, which the next poll looks for.
        bar.performClick()
        // Searches only the attached children, not the adapter, so it passes only once the
        // "Contact <name>" row is on screen.
        assertTrue(AppHost.until { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            (0 until table.childCount).any { texts(table.getChildAt(it)).contains("Contact ${agent["A_FULLNAME"]}") } })
        // The phone row must dial through a tel: URI holding the stored number as it stands.
        assertEquals("tel:${agent["A_PRIMARYPHONE"]}", tap(agent["A_PRIMARYPHONE"].toString()).dataString)
        // The mail row passes the agent's address as the one-element EXTRA_EMAIL array.
        assertEquals(listOf(agent["A_EMAIL"]), tap(agent["A_EMAIL"].toString()).getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Uri.encode turns the comma into %2C, so the expected query is the encoded "lat,long"
        // pair.
        val at = Uri.encode("${listing["LL_RES_LAT"]},${listing["LL_RES_LONG"]}")
        // Mode d for driving and w for walking, with the same place.
        assertEquals("google.navigation:mode=d&q=$at", tap("Driving Directions").dataString)
        assertEquals("google.navigation:mode=w&q=$at", tap("Walking Directions").dataString)
        // The calendar row must send an ACTION_INSERT with the open house's start time.
        val event = tap("Add to Calendar")
        assertEquals(Intent.ACTION_INSERT, event.action)
        // Start time as e.g. "Sat 1:00 PM" in US format and the JVM's default time zone, which the
        // stored OPENHOUSE text must begin with.
        val begin = java.text.SimpleDateFormat("EEE h:mm a", java.util.Locale.US).format(event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertTrue(begin, listing["OPENHOUSE"].toString().startsWith(begin))
        // the schools near the listing, from the places tile
        val rows = table.adapter!!.itemCount
        (0 until table.adapter!!.itemCount).asSequence().map { row(table, it) }.first { it.findViewById<View>(R.id.poiCollectionView) != null }
            .findViewById<View>(R.id.item1Container).performClick()
        // Tapping the places tile's first item must add rows to the table, the nearby places from
        // the server.
        assertTrue(AppHost.until { table.adapter!!.itemCount > rows })
        // rowShowing throws if no row names the school, so this line is itself the check.
        rowShowing(table, "Mount Vernon Elementary")
        // the share sheet's "More" shares the listing's link, presented by the user (agent 501)
        detail.findViewById<View>(R.id.shareButton).performClick()
        // The detail fragment is registered under its class name as tag, as the lookup needs.
        val fragment = detail.supportFragmentManager.findFragmentByTag(ListingDetailFragment::class.java.name)!!
        // The sheet is tagged "share"; its view exists only after its transaction has run.
        assertTrue(AppHost.until { fragment.childFragmentManager.findFragmentByTag("share")?.view != null })
        // "More" hands the link to the system share chooser, caught next as the started activity.
        rowShowing(fragment.childFragmentManager.findFragmentByTag("share")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view), "More").performClick()
        var shared: Intent? = null
        assertTrue(AppHost.until { shadowOf(detail).nextStartedActivity?.also { shared = it } != null })
        // The link is the API base URL resource plus listing/<MLS number>?pres_agent=501, read
        // from EXTRA_TEXT of the intent inside the chooser.
        assertEquals(detail.getString(R.string.VPAgentAPIBaseURLString) + "listing/${listing["L_CD_MLS"]}?pres_agent=501",
            shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The type says an image goes with the link, the listing's photo.
        assertEquals("image/jpg", shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type) // with the listing's photo
    }

    /**
     * A row's heart adds its listing for user 1001; a share over an empty search gives only the
     * server's message.
     */
    @Test // L6, with a share of nothing found: the server's message and no share sheet
    fun theHeartOfARowAddsTheListingToTheUsersFavourites() {
        val (search, list) = listed()
        // Size before the tap; the server's add must grow it by exactly one.
        val before = favorites().size
        // Scans rows in order for the first heart still showing the unfilled favorite_icon_blk,
        // i.e. a listing not yet stored; throws if every row is already a favourite.
        val icon = (0 until list.adapter!!.itemCount).asSequence().map { row(list, it).findViewById<android.widget.ImageView>(R.id.favoriteIcon) }
            .first { shadowOf(it.drawable).createdFromResId == R.drawable.favorite_icon_blk }
        // The tap sends the add to the server, read back from the store below.
        icon.performClick()
        assertTrue("favorites/add stored the listing", AppHost.until { favorites().size == before + 1 })
        // The newest entry must belong to the user, owner "1001".
        assertEquals("1001", (favorites().last() as Map<*, *>)["owner"])
        // Moving to the open sea triggers a new search that finds nothing.
        map(search).moveCamera(CameraUpdateFactory.newLatLngZoom(SEA, 13f))
        // Only the start of the label is matched, since the empty-search message runs on past it.
        assertTrue(AppHost.until { search.findViewById<TextView>(R.id.lblCount).text.startsWith("No properties found") })
        // The toolbar's buttons are children whose iconLabel names them; the one labelled "Share"
        // is tapped.
        val toolbar = search.findViewById<ViewGroup>(R.id.vp_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.iconLabel)?.text?.toString() == "Share" }.performClick()
        // Messages of every AlertDialog shown so far, so repeated alerts are all counted.
        fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { shadowOf(it).message?.toString() }
        // The server's refusal text must come up as an alert.
        assertTrue(AppHost.until { alerts().contains("There are no listings to share.") })
        // For 1.5 s, drains every started intent (generateSequence stops at the first null) and
        // fails if any is a chooser: no share sheet opens.
        assertTrue(!AppHost.until(1500) { generateSequence { shadowOf(search).nextStartedActivity }.any { it.action == android.content.Intent.ACTION_CHOOSER } })
        // Exactly one such alert, not one for each answer.
        assertEquals(1, alerts().count { it == "There are no listings to share." })
    }

    /**
     * Saving a search needs a contact; with one set, the search is stored for user 1001.
     */
    @Test // L5, with its check: a search is saved only once a contact is connected
    fun savingASearchNeedsAContactThenStoresItForTheUser() {
        val search = searched()
        // btnSave opens the save form as a fragment tagged with its class name.
        search.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(AppHost.until { search.supportFragmentManager.findFragmentByTag(VPSavedSearchFragment::class.java.name)?.view != null })
        val form = search.supportFragmentManager.findFragmentByTag(VPSavedSearchFragment::class.java.name) as VPSavedSearchFragment
        // Done with no contact picked must only alert, with nothing sent.
        form.requireView().findViewById<View>(R.id.doneButton).performClick()
        idle()
        assertEquals("Please connect a contact before saving",
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
        // Dismissed so that later getLatestDialog calls do not find this alert.
        ShadowDialog.getLatestDialog().dismiss()
        // Read once and polled below, so this has to be the same list object the server appends
        // to.
        val saved = Store.map("listingsearch")["savedSearches"] as List<*>
        val before = saved.size
        // the contact picker hands back the chosen contact: the user's own record
        form.selectedContact(VPAppManager.getInstance().userContactRecord)
        form.requireView().findViewById<View>(R.id.doneButton).performClick()
        // The save must add exactly one entry.
        assertTrue("savedSearch/save stored the search", AppHost.until { saved.size == before + 1 })
        val stored = saved.last() as Map<*, *>
        // The stored search belongs to the logged-in user.
        assertEquals("1001", stored["owner"])
    }

    /**
     * The summary screen lists the user's searches and the recent searches, and a recent search
     * runs its area again.
     */
    @Test // L9, with recent searches: each runs the area it was named for
    fun savedSearchesMenuShowsTheSummaryTabsAndTheUsersSearches() {
        val home = searched()
        // Somerville, the open sea (nothing found: Somerville stays the recent search), Brookline;
        // the user leaves the screen after the sea and after Brookline
        fun go(place: LatLng, found: String) {
            // Zoom 17 keeps the view tight, so each place's search finds only what the expected
            // count names.
            map(home).moveCamera(CameraUpdateFactory.newLatLngZoom(place, 17f))
            assertTrue(found, AppHost.until { home.findViewById<TextView>(R.id.lblCount).text.startsWith(found) })
        }
        // Pausing and resuming the activity through instrumentation stands for leaving the screen
        // and coming back, when the current search is kept as a recent search.
        fun leave() = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) }
        val somerville = LatLng(42.387, -71.099)
        // Somerville first: one listing in view.
        go(somerville, "1 found")
        // The sea finds nothing, so Somerville stays the recent search when the user leaves.
        go(SEA, "No properties found")
        leave()
        // Brookline, the second recent search, kept by the next leave.
        go(LatLng(42.324, -71.142), "1 found")
        leave()
        // Opens "Saved Searches" from the app's menu.
        val summary = AppHost.menu(home, "Saved Searches")
        assertEquals(SavedSearchSummaryActivity::class.java, summary.javaClass)
        val tabs = summary.findViewById<RecyclerView>(R.id.tabScroller)
        // Nine tabs, the count the tab helper below relies on.
        assertEquals(9, tabs.adapter!!.itemCount)
        // Clicks the first of the nine tab rows whose text contains title.
        fun tab(title: String) = (0 until 9).map { row(tabs, it) }.first { texts(it).contains(title) }.performClick()
        tab("My Searches")
        // "Beacon Hill condos" is the user's saved search in the seed data.
        assertTrue(shows(summary, "Beacon Hill condos"))
        tab("Recent Searches")
        // Runs the tab switch before the fragment list is read.
        idle()
        // The recent-search fragment is found by type among the activity's fragments, not by tag.
        val rows = (summary as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .first { it is VPRecentSearchFragment }.requireView().findViewById<RecyclerView>(R.id.table)
        // Exactly two: Somerville and Brookline; the empty sea search did not add one.
        assertTrue(AppHost.until { rows.adapter?.itemCount == 2 })
        // Row 1 is Somerville, so the later Brookline search is listed first.
        assertTrue(texts(row(rows, 1)).contains("Centered on Somerville"))
        // The row opens a list menu of actions.
        row(rows, 1).findViewById<View>(R.id.contentContainer).performClick()
        // Item 0 of that menu is "Run Search".
        shadowOf(AppHost.menuList()).performItemClick(0) // Run Search
        // Two starts are followed in turn; the second must be the map search.
        val again = AppHost.follow(AppHost.follow(summary)) as SearchActivity
        val map = map(again)
        // The camera must come back to Somerville within 1e-4 degrees of latitude and find its one
        // listing again.
        assertTrue("the Somerville search runs again", AppHost.until {
            Math.abs(map.cameraPosition.target.latitude - somerville.latitude) < 1e-4 &&
                again.findViewById<TextView>(R.id.lblCount).text.toString() == "1 found" })
    }

    /** Opens the criteria (the filter label) and picks [option] of the row labelled [item]. */
    private fun pick(search: SearchActivity, item: String, option: String) {
        // Opens the criteria only when they are not already shown, so back-to-back picks (as in
        // the refused search) reuse the open menu instead of toggling it.
        if (search.supportFragmentManager.findFragmentByTag(MapConfigFragment::class.java.name) == null) {
            search.findViewById<View>(R.id.lblFilter).performClick()
            idle()
        }
        // The criteria fragment is tagged with its class name.
        val menu = search.supportFragmentManager.findFragmentByTag(MapConfigFragment::class.java.name)!!
        val rows = menu.requireView().findViewById<RecyclerView>(R.id.cell_list)
        (0 until rows.adapter!!.itemCount).map { row(rows, it) }.first { texts(it).contains(item) }.performClick()
        // Runs the row's tap so its options list exists before it is read.
        idle()
        // The option list the tapped row opened.
        val options = AppHost.menuList()
        // Clicks the option whose text equals option exactly; throws NoSuchElementException if the
        // list has none.
        shadowOf(options).performItemClick((0 until options.adapter.count).first { options.adapter.getItem(it).toString() == option })
    }

    /**
     * A minimum price cuts the search down to the listings at or above it.
     */
    @Test // L2
    fun aMinimumPriceNarrowsTheSearch() {
        val search = searched()
        val count = search.findViewById<TextView>(R.id.lblCount)
        // "$1.5M" is matched as the option's exact text.
        pick(search, "Min Price", "$1.5M")
        // Waits for the label to leave "8 found", so the comparison below reads the new search's
        // answer.
        assertTrue(AppHost.until { count.text.toString() != "8 found" })
        // Counts over the whole store at or above 1,500,000 with status Active or Contract, so
        // every such listing has to lie in the first view for this to match.
        val expected = Store.list("listings").count { l ->
            l["L_LISTING_PRICE_UNFORMATTED"].toString().toDouble() >= 1_500_000 && l["L_LISTINGSTATUS"] in setOf("Active", "Contract")
        }
        // The label must give exactly that count, e.g. "3 found".
        assertEquals("$expected found", count.text.toString())
    }

    /** The summary screen (menu "Saved Searches") on the tab shown as [title]. */
    private fun summaryTab(title: String): SavedSearchSummaryActivity {
        // Each call logs in again and opens the summary from the menu.
        val summary = AppHost.menu(AppHost.logIn(), "Saved Searches") as SavedSearchSummaryActivity
        val tabs = summary.findViewById<RecyclerView>(R.id.tabScroller)
        (0 until tabs.adapter!!.itemCount).map { row(tabs, it) }.first { texts(it).contains(title) }.performClick()
        // Runs the tab switch so the tab's fragment exists when the caller looks it up.
        idle()
        return summary
    }

    /**
     * Search notifications open their updates, and Clear All removes the user's notifications from
     * the server.
     */
    @Test // L10
    fun clearAllRemovesTheUsersSearchNotifications() {
        val summary = summaryTab("Search Notifications")
        // Counts the user's notifications in the store, read anew on each call.
        fun mine() = (Store.map("listingsearch")["searchNotifications"] as List<*>).count { (it as Map<*, *>)["owner"] == "1001" }
        // The seed must give the user at least one, or clearing would prove nothing.
        assertTrue(mine() > 0)
        // a notification opens its search's updates
        val list = summary.supportFragmentManager.findFragmentByTag(SearchNotificationsFragment::class.java.name)!!
            .requireView().findViewById<RecyclerView>(R.id.cell_list)
        // Opening a notification starts its details screen.
        rowShowing(list, "Beacon Hill condos").findViewById<View>(R.id.contentContainer).performClick()
        val details = AppHost.follow(summary)
        assertEquals(NotificationDetailsActivity::class.java, details.javaClass)
        // The title is the search's name plus " Search Updates".
        assertTrue(shows(details, "Beacon Hill condos Search Updates"))
        // its List and Gallery tabs show its new listing (92001) in the drawer, the list with its days on market
        val listing = Store.list("listings").first { it["L_CD_MLS"] == "92001" }
        // Header "<address>, <city>" and "DOM: <days>", as the drawer shows them.
        val (header, dom) = "${listing["L_LISTINGADDR1"]}, ${listing["L_LISTINGCITY"]}" to "DOM: ${listing["LISTED_DAYS_AGO"]}"
        // Texts of the compose semantics nodes, where the drawer's content lives, for details
        // unless another activity is given.
        fun drawer(of: Activity = details) = composeNodes(of).flatMap { it.texts() }
        details.findViewById<View>(R.id.btnList).performClick()
        // The List tab shows both the header and the days on market.
        assertTrue(AppHost.until { drawer().containsAll(listOf(header, dom)) })
        details.findViewById<View>(R.id.btnGallery).performClick()
        // The Gallery tab keeps the header but shows no days on market.
        assertTrue(AppHost.until { drawer().let { header in it && dom !in it } })
        // the family homes' Gallery shows their sold listing (92004) at its sale price
        details.finish()
        // a sign the app has no picture for leaves that one listing off the map, not the others
        Store.list("listings").first { it["L_CD_MLS"] == "92003" }["sign"] = "coming_soon"
        // The same list still holds the notification rows after the first details screen finishes.
        rowShowing(list, "Brookline and JP family homes").findViewById<View>(R.id.contentContainer).performClick()
        val family = AppHost.follow(summary)
        val sold = Store.list("listings").first { it["L_CD_MLS"] == "92004" }
        // Map picked right after a first List: the drawer stays shut over the map, not locked open
        family.findViewById<View>(R.id.btnList).performClick()
        family.findViewById<View>(R.id.btnMap).performClick()
        val layout = family.findViewById<DrawerLayout>(R.id.drawerLayout)
        // For one second the drawer must never be locked open; until(1_000) returning false means
        // the lock mode never became LOCKED_OPEN.
        assertFalse(AppHost.until(1_000) { layout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_LOCKED_OPEN })
        // Gallery over the family homes' search.
        family.findViewById<View>(R.id.btnGallery).performClick()
        // below the new listing: its header and row, then the sold header and row (index 3)
        assertTrue(AppHost.until { composeNodes(family).any { SemanticsActions.ScrollToIndex in it.config } })
        // Calls the ScrollToIndex action with 3 on the first scrollable node, bringing the sold
        // listing's row into the composition.
        composeNodes(family).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(3)
        // The sale price as e.g. "$1,250,000" ("$%,d" with default-locale grouping) must appear
        // among the drawer's texts.
        assertTrue(AppHost.until { "$%,d".format(sold["LSALE_AMT_SALE_PRICE_UNFORMATTED"].toString().toLong()) in drawer(family) })
        // Clear All asks for confirmation first.
        summary.findViewById<View>(R.id.btnClearAll).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The question is read from the dialog's own view tree.
        assertTrue(texts(dialog.window!!.decorView).contains("Do you want to clear all search notifications?"))
        // Lists every view, groups included, so the "Yes" TextView can be found wherever it sits.
        fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
        // Taps the first TextView reading exactly "Yes".
        views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == "Yes" }.performClick()
        // The server must remove every one of the user's notifications.
        assertTrue("removeAllActiveNotifications cleared them", AppHost.until { mine() == 0 })
    }

    /**
     * The favourite notifications tab lists the user's notifications, deletes one and opens a
     * listing.
     */
    @Test // L11
    fun favouriteNotificationsListTheUsersRemoveOneAndOpenTheListing() {
        val summary = summaryTab("Favorite Notifications")
        val list = summary.supportFragmentManager.findFragmentByTag(FavtNotificationsFragment::class.java.name)!!
            .requireView().findViewById<RecyclerView>(R.id.cell_list)
        // The user's favourite notifications, in store order.
        fun mine() = (Store.map("listingsearch")["favoriteNotifications"] as List<*>).map { it as Map<*, *> }.filter { it["owner"] == "1001" }
        // Row count expected in the tab.
        val count = mine().size
        // One row for each notification.
        assertTrue("one row a notification", AppHost.until { list.adapter?.itemCount == count })
        // Deletes the first row's notification.
        row(list, 0).findViewById<View>(R.id.delete_button).performClick()
        // Both the store and the list must lose exactly one.
        assertTrue("removeFavoriteNotification removed it", AppHost.until { mine().size == count - 1 && list.adapter?.itemCount == count - 1 })
        // The first remaining store entry gives the listing, so the list has to follow store order
        // for row 0 to show it.
        val listing = Store.list("listings").first { it["L_CD_MLS"] == mine().first()["cd_MLS"] }
        // Row 0 shows that listing's address.
        assertTrue(texts(row(list, 0)).any { it.startsWith(listing["L_LISTINGADDR1"].toString()) })
        // Tapping the row opens the listing detail.
        row(list, 0).findViewById<View>(R.id.contentContainer).performClick()
        val detail = AppHost.follow(summary)
        assertEquals(ListingDetailActivity::class.java, detail.javaClass)
        val table = detail.findViewById<RecyclerView>(R.id.cell_list)
        assertTrue(AppHost.until { (table.adapter?.itemCount ?: 0) > 2 })
        // The detail's first three rows carry that listing's price and status.
        assertTrue((0 until 3).flatMap { texts(row(table, it)) }.contains(priceAndStatus(listing)))
    }

    /**
     * US currency with no cents, then " - " and the status: 1500000.0 with "Active" gives
     * "$1,500,000 - Active".
     */
    private fun priceAndStatus(listing: Map<String, Any?>) = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US)
        .apply { maximumFractionDigits = 0 }.format(listing["L_LISTING_PRICE_UNFORMATTED"].toString().toDouble()) + " - " + listing["L_LISTINGSTATUS"]

    /** The map of the map search. */
    private fun map(search: SearchActivity): GoogleMap {
        // getMapAsync may deliver the map in a later task, so the callback's value is polled for.
        var map: GoogleMap? = null
        (search.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // Fails if the map never arrives.
        assertTrue(AppHost.until { map != null })
        return map!!
    }

    /**
     * Sends one single-pointer event at (x, y) and runs what it posts.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down and up times of 0; no check here reads them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        idle()
    }

    /** "N found" for the listings of the store inside the box with one of the statuses. */
    private fun foundIn(south: Double, west: Double, north: Double, east: Double, statuses: Set<String> = setOf("Active", "Contract")): String {
        // Listings inside the closed box, edges included, whose status is in statuses.
        val n = Store.list("listings").count { l ->
            val lat = l["LL_RES_LAT"].toString().toDouble(); val lng = l["LL_RES_LONG"].toString().toDouble()
            // Assumes west ≤ east, a box that does not cross the antimeridian.
            lat in south..north && lng in west..east && l["L_LISTINGSTATUS"] in statuses
        }
        // The same text the count label shows, the empty message with its two spaces.
        return if (n > 0) "$n found" else "No properties found.  Try zooming out or adjust map filters."
    }

    /**
     * The box is the map's current visible region, so the count follows the camera at the time of
     * the call.
     */
    private fun foundInView(map: GoogleMap, statuses: Set<String> = setOf("Active", "Contract")) = map.projection.visibleRegion.latLngBounds.let {
        foundIn(it.southwest.latitude, it.southwest.longitude, it.northeast.latitude, it.northeast.longitude, statuses)
    }

    /**
     * Choosing Sold besides the default statuses sends each of them and counts all three.
     */
    @Test // rule: a criterion of several values (status) sends each of them
    fun aStatusChoiceOfSeveralValuesSearchesEachOfThem() {
        val search = searched()
        // Opens the criteria menu.
        search.findViewById<View>(R.id.lblFilter).performClick()
        idle()
        val rows = search.supportFragmentManager.findFragmentByTag(MapConfigFragment::class.java.name)!!.requireView().findViewById<RecyclerView>(R.id.cell_list)
        // The Status row opens a list of choices.
        rowShowing(rows, "Status").performClick()
        idle()
        val choices = AppHost.menuList()
        // Adds "Sold" to the statuses already checked.
        shadowOf(choices).performItemClick((0 until choices.adapter.count).first { choices.adapter.getItem(it).toString() == "Sold" })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val count = search.findViewById<TextView>(R.id.lblCount)
        // Active, Contract and Sold listings inside the current view.
        val expected = foundInView(map(search), setOf("Active", "Contract", "Sold"))
        // The expectation has to differ from the first search's "8 found", or the check would pass
        // without a new search.
        assertTrue(expected != "8 found")
        // The label must reach that count.
        assertTrue("the search shows $expected", AppHost.until { count.text.toString() == expected })
    }

    /**
     * A box drawn with the finger searches only the listings inside it.
     */
    @Test // L3, with the polygon arguments: a drawn box searches the listings inside it
    fun aDrawnPolygonSearchesTheListingsInsideIt() {
        val search = searched()
        val map = map(search)
        val count = search.findViewById<TextView>(R.id.lblCount)
        // btnDraw shows the canvas the finger draws on.
        search.findViewById<View>(R.id.btnDraw).performClick()
        idle()
        val canvas = search.findViewById<View>(R.id.drawCanvas)
        // a box around two listings, as the finger draws it
        val corners = listOf("92001", "92002").map { cd -> Store.list("listings").first { it["L_CD_MLS"] == cd } }
            .map { map.projection.toScreenLocation(LatLng(it["LL_RES_LAT"].toString().toDouble(), it["LL_RES_LONG"].toString().toDouble())) }
        // The box reaches 20 px beyond the two pins' screen points: pins at x 100 and 180 give 80
        // to 200.
        val (left, right) = corners.minOf { it.x } - 20f to corners.maxOf { it.x } + 20f
        // Same margin vertically; screen y grows downward, so top is the smaller value.
        val (top, bottom) = corners.minOf { it.y } - 20f to corners.maxOf { it.y } + 20f
        // South-west is the left, bottom screen corner.
        val sw = map.projection.fromScreenLocation(Point(left.toInt(), bottom.toInt()))
        // North-east is the right, top screen corner.
        val ne = map.projection.fromScreenLocation(Point(right.toInt(), top.toInt()))
        // Listings inside the drawn box by their coordinates.
        val expected = foundIn(sw.latitude, sw.longitude, ne.latitude, ne.longitude)
        // The drawn box must change the count, or the check proves nothing.
        assertTrue(expected != count.text.toString())
        // Traces the rectangle's corners in one stroke: down at top-left, then three moves and an
        // up.
        touch(canvas, MotionEvent.ACTION_DOWN, left, top)
        touch(canvas, MotionEvent.ACTION_MOVE, right, top)
        touch(canvas, MotionEvent.ACTION_MOVE, right, bottom)
        touch(canvas, MotionEvent.ACTION_MOVE, left, bottom)
        touch(canvas, MotionEvent.ACTION_UP, left, bottom)
        // The label must reach the box's count.
        assertTrue("the polygon search shows $expected", AppHost.until { count.text.toString() == expected })
    }

    /**
     * An address typed into the search box moves the map to that place and searches there.
     */
    @Test // L3: search by address
    @Config(shadows = [PlaceGeocoder::class])
    fun anAddressSearchMovesTheMapToThePlace() {
        val search = searched()
        // submit = true sends the query at once.
        search.findViewById<SearchView>(R.id.locationSearch).setQuery("14 Union Park", true)
        val places = search.findViewById<ListView>(R.id.locationSearchList)
        // The place list shows once the geocoder answers, with one match.
        assertTrue(AppHost.until { places.visibility == View.VISIBLE && places.adapter?.count == 1 })
        // The row shows the address line and the city.
        assertEquals("14 Union Park, Boston", places.adapter.getItem(0))
        // Picking the place moves the camera.
        shadowOf(places).performItemClick(0)
        val map = map(search)
        // Exactly the listing's coordinates, which PlaceGeocoder returned for this address.
        assertEquals(LatLng(42.343, -71.072), map.cameraPosition.target)
        val count = search.findViewById<TextView>(R.id.lblCount)
        // The count follows the new view.
        assertTrue(AppHost.until { count.text.toString() == foundInView(map) })
    }

    /**
     * Locate Me brings the camera back to the user's position, and Satellite changes the map type.
     */
    @Test // L3: locate me and the map type
    fun locateMeBringsTheMapBackToTheUserAndTheMapTypeChanges() {
        // The device's position, set before log-in so the first map already starts there.
        val fix = Location("test").apply { latitude = 42.343; longitude = -71.072 }
        // The mock location goes in before log-in so the first map reads it.
        LocationServices.FusedLocationApi.setMockLocation(null, fix)
        try {
            val search = searched()
            val map = map(search)
            // the map starts on the user (auto-locate); the user pans away
            assertTrue(AppHost.until { map.cameraPosition.target == LatLng(fix.latitude, fix.longitude) })
            // Moves away, so Locate Me has something to bring back.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(42.36, -71.06), 13f))
            idle()
            // Opens the Locate Me options and taps the option with the given id.
            fun option(id: Int) {
                search.findViewById<View>(R.id.ivFindLocation).performClick()
                assertTrue(AppHost.until { search.supportFragmentManager.findFragmentByTag(LocateMeOptionsFragment::class.java.name)?.view != null })
                search.supportFragmentManager.findFragmentByTag(LocateMeOptionsFragment::class.java.name)!!.requireView().findViewById<View>(id).performClick()
                idle()
            }
            // Current Location centres the map on the user.
            option(R.id.lblCurrentLocation)
            assertEquals(LatLng(fix.latitude, fix.longitude), map.cameraPosition.target)
            // At zoom 16.
            assertEquals(16f, map.cameraPosition.zoom)
            val count = search.findViewById<TextView>(R.id.lblCount)
            // The count follows the new view.
            assertTrue(AppHost.until { count.text.toString() == foundInView(map) })
            option(R.id.lblSatellite)
            // Satellite sets the map type.
            assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        } finally {
            // the device forgets the fix with the app's process
            LocationServices.FusedLocationApi.javaClass.getDeclaredField("last").apply { isAccessible = true }.set(LocationServices.FusedLocationApi, null)
        }
    }

    /**
     * Runs the main looper's messages one at a time with a layout pass after each, as a device lays
     * out before its next message (the charts' posted task reads the pager's laid-out first page).
     */
    private fun laidOutUntil(activity: Activity, done: () -> Boolean): Boolean {
        // Drives the looper by hand, one task at a time, instead of idle().
        val looper = shadowOf(Looper.getMainLooper())
        val root = activity.window.decorView
        // Twenty seconds of wall-clock time before giving up.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Each task is followed by a measure and layout at the root's current size, so a task
            // posted next can read positions already laid out.
            while (!looper.isIdle) {
                looper.runOneTask()
                root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, root.width, root.height)
            }
            // The condition is checked only once the looper has no tasks left.
            if (done()) return true
            // A short sleep lets other threads deliver their answers.
            Thread.sleep(5)
        }
        // False on timeout, for the caller to assert.
        return false
    }

    /**
     * Gallery view of the search, then its market stats, paged to the next chart.
     */
    @Test // L4
    fun theGalleryViewAndTheMarketStatsOfTheSearch() {
        val search = searched()
        // Gallery shows the same eight listings as photo rows.
        search.findViewById<View>(R.id.btnGallery).performClick()
        idle()
        val list = search.findViewById<RecyclerView>(R.id.cell_list)
        assertTrue(AppHost.until { list.adapter?.itemCount == 8 })
        // A row must contain the photo pager.
        assertTrue(row(list, 0).findViewById<View>(R.id.photoPager) != null)
        search.findViewById<View>(R.id.btnStats).performClick()
        // The stats fragment needs the layout passes laidOutUntil runs, not idle().
        assertTrue(laidOutUntil(search) { search.supportFragmentManager.findFragmentByTag(VPChartCollectionFragment::class.java.name)?.view != null })
        assertTrue(shows(search, "Market Stats"))
        // "Homes" must be one label's whole text.
        assertTrue(texts(search.window.decorView).contains("Homes"))
        // the next page is the search's chart
        val charts = search.supportFragmentManager.findFragmentByTag(VPChartCollectionFragment::class.java.name)!!.requireView()
        // Next page of the charts.
        charts.findViewById<View>(R.id.btnNext).performClick()
        // The pager must land on page 1, again with layout after each task.
        assertTrue(laidOutUntil(search) { charts.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem == 1 })
        // The chart title starts with "Homes by Status - ".
        assertTrue(shows(search, "Homes by Status - "))
    }

    /**
     * The CMA whose cd_CMA is cd, or null when there is none, as the delete check relies on.
     */
    private fun cma(cd: String) = Store.find(Store.list("cmas"), "cd_CMA", cd)

    /** A place in the open sea, where no listing is. */
    private val SEA = LatLng(42.2, -70.6)

    /** The row of [table] that shows [text], each row read as it is laid out (later rows reuse the views). */
    private fun rowShowing(table: RecyclerView, text: String): View {
        // Waits for rows first; an empty table would otherwise fail in the scan with no message.
        assertTrue("rows shown", AppHost.until { (table.adapter?.itemCount ?: 0) > 0 })
        // Scans rows in order, laying out each, and returns the first with a text containing text;
        // throws if none has it.
        return (0 until table.adapter!!.itemCount).asSequence().map { row(table, it) }.first { texts(it).any { t -> t.contains(text) } }
    }

    /**
     * A row joins a picked CMA or a new one, a CMA is deleted, and a new CMA without a name is
     * refused.
     */
    @Test // L8
    fun rowsGoIntoAPickedOrANewCmaAndACmaIsDeleted() {
        val (search, list) = listed()
        // MLS numbers already in CMA 6001.
        val inCma = (cma("6001")!!["listings"] as List<*>).map { it.toString() }
        // Pairs each row's index with its listing and keeps only listings not in 6001, so adding
        // to it always adds something new; rows[1] requires at least two.
        val rows = (0 until list.adapter!!.itemCount).map { i ->
            i to Store.list("listings").first { l -> texts(row(list, i)).any { it.startsWith(l["L_LISTINGADDR1"].toString()) } }
        }.filter { it.second["L_CD_MLS"] !in inCma }
        // Taps the row's add-to-CMA button and returns the picker fragment once it has a view.
        fun picker(index: Int): Fragment {
            row(list, index).findViewById<View>(R.id.add_to_cma_button).performClick()
            assertTrue(AppHost.until { search.supportFragmentManager.findFragmentByTag(VPCMAPickerFragment::class.java.name)?.view != null })
            return search.supportFragmentManager.findFragmentByTag(VPCMAPickerFragment::class.java.name)!!
        }
        // True once the latest AlertDialog's message equals text.
        fun alerted(text: String) = AppHost.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() } == text }
        val (first, listing) = rows[0]
        // The picker's table of CMAs.
        val table = picker(first).requireView().findViewById<RecyclerView>(R.id.table)
        val brookline = rowShowing(table, "Brookline colonials")
        // Row count before the delete.
        val cmas = table.adapter!!.itemCount
        // Deletes the "Brookline colonials" CMA.
        brookline.findViewById<View>(R.id.deleteButton).performClick()
        // The server must drop CMA 6002 and the table must lose one row.
        assertTrue("deleteCMA removed it", AppHost.until { cma("6002") == null && table.adapter?.itemCount == cmas - 1 })
        rowShowing(table, "Union Park comps").findViewById<View>(R.id.contentContainer).performClick()
        // The confirmation names the listing's address and the CMA.
        assertTrue(alerted("${listing["L_LISTINGADDR1"]} added to Union Park comps"))
        // The listing's MLS number is now in CMA 6001.
        assertTrue((cma("6001")!!["listings"] as List<*>).map { it.toString() }.contains(listing["L_CD_MLS"]))
        // a new CMA, named as the app suggests, for another row
        val (second, other) = rows[1]
        // addButton starts a new CMA through the save dialog.
        picker(second).requireView().findViewById<View>(R.id.addButton).performClick()
        assertTrue(AppHost.until { search.supportFragmentManager.findFragmentByTag(VPComparablesSaveDialog::class.java.name)?.view != null })
        // Done keeps the name the dialog suggests.
        search.supportFragmentManager.findFragmentByTag(VPComparablesSaveDialog::class.java.name)!!.requireView().findViewById<View>(R.id.doneButton).performClick()
        // The suggested name: "CMA Created " and today's date as MM/dd/yyyy.
        val name = "CMA Created " + java.text.SimpleDateFormat("MM/dd/yyyy").format(java.util.Date())
        assertTrue(alerted("${other["L_LISTINGADDR1"]} added to $name"))
        // The new CMA holds only that listing.
        assertEquals(listOf(other["L_CD_MLS"]), (Store.list("cmas").first { it["name"] == name }["listings"] as List<*>).map { it.toString() })
        // a new CMA without a name: the server's message, and nothing added
        val stored = Store.list("cmas").size
        // Another new CMA, this time with the name cleared.
        picker(second).requireView().findViewById<View>(R.id.addButton).performClick()
        assertTrue(AppHost.until { search.supportFragmentManager.findFragmentByTag(VPComparablesSaveDialog::class.java.name)?.view != null })
        val form = search.supportFragmentManager.findFragmentByTag(VPComparablesSaveDialog::class.java.name)!!.requireView()
        fun edits(v: View): List<android.widget.EditText> = if (v is android.widget.EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else emptyList()
        // Polls until the dialog's EditText exists.
        assertTrue(AppHost.until { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); edits(form).isNotEmpty() })
        // single() requires exactly one text field in the form.
        edits(form).single().setText("")
        form.findViewById<View>(R.id.doneButton).performClick()
        // The server refuses with this message.
        assertTrue(alerted("Please name this CMA."))
        // For 1.5 s the latest alert stays that message, so no other answer follows.
        assertTrue(!AppHost.until(1500) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() } != "Please name this CMA." })
        // No CMA was added.
        assertEquals(stored, Store.list("cmas").size)
    }

    /**
     * A contact's CMA opens the comparables chart, a comparable is removed and saved, then the
     * stats open.
     */
    @Test // L12
    @Config(qualifiers = "w360dp-h3000dp")
    fun aContactsCmaOpensTheComparablesChartAndItsStats() {
        // Contacts from the app's menu.
        val contacts = AppHost.menu(AppHost.logIn(), "Contacts") as VPCMSummaryActivity
        // All contacts, so the contact is listed.
        contacts.findViewById<View>(R.id.allButton).performClick()
        rowShowing(contacts.findViewById(R.id.contactsTableView), "Dana Whitfield").performClick()
        var next: android.content.Intent? = null
        // Drains started intents until one is for the contact screen; others are skipped.
        assertTrue(AppHost.until { generateSequence { shadowOf(contacts).nextStartedActivity }
            .firstOrNull { it.component?.className == VPCMContactActivity::class.java.name }?.also { next = it } != null })
        // Robolectric records starts without launching them, so the contact screen is built from
        // the intent here.
        val record = Robolectric.buildActivity(VPCMContactActivity::class.java, next).setup().get()
        // The name label shows the contact's record.
        assertTrue(AppHost.until { record.findViewById<TextView>(R.id.nameLabel).text.contains("Dana") })
        // The Activities tab shows the contact's timeline.
        record.findViewById<View>(R.id.activitiesTab).performClick()
        assertTrue(AppHost.until { record.supportFragmentManager.findFragmentByTag(VPCMActivitiesFragment::class.java.name)?.view != null })
        val timeline = record.supportFragmentManager.findFragmentByTag(VPCMActivitiesFragment::class.java.name)!!
            .requireView().findViewById<RecyclerView>(R.id.contactTable)
        // The CMA's entry on the timeline.
        rowShowing(timeline, "Union Park comps").findViewById<View>(R.id.contentContainer).performClick()
        // the chart's start, past the start left over from the log-in's routing (SearchActivity)
        assertTrue(AppHost.until { generateSequence { shadowOf(record).nextStartedActivity }
            .firstOrNull { it.component?.className == VPComparablesChartActivity::class.java.name }?.also { next = it } != null })
        // The chart screen is built from the caught intent.
        val chart = Robolectric.buildActivity(VPComparablesChartActivity::class.java, next).setup().get()
        val listings = chart.findViewById<RecyclerView>(R.id.listingsTable)
        // Waits for the comparables.
        assertTrue(AppHost.until { (listings.adapter?.itemCount ?: 0) > 0 })
        // a comparable is taken out and the CMA saved
        val taken = (0 until listings.adapter!!.itemCount).map { row(listings, it) }
            .first { it.findViewById<View>(R.id.deleteButton)?.visibility == View.VISIBLE }
        // The taken row's listing, matched by address prefix.
        val gone = Store.list("listings").first { l -> texts(taken).any { it.startsWith(l["L_LISTINGADDR1"].toString()) } }["L_CD_MLS"]
        // The CMA's listings without the one taken, in their stored order.
        val kept = (cma("6001")!!["listings"] as List<*>).map { it.toString() } - gone.toString()
        // Deletes the comparable from the chart.
        taken.findViewById<View>(R.id.deleteButton).performClick()
        idle()
        // Called directly, in place of a menu tap.
        chart.saveClicked()
        // The save confirmation names the CMA.
        assertTrue(AppHost.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() } == "Saved Changes to Union Park comps" })
        // The stored CMA keeps the others in order.
        assertEquals(kept, (cma("6001")!!["listings"] as List<*>).map { it.toString() })
        // Called directly, in place of a menu tap.
        chart.statsClicked()
        val stats = AppHost.follow(chart)
        assertEquals(VPComparableStatsActivity::class.java, stats.javaClass)
        // The stats title names the CMA.
        assertTrue(shows(stats, "Statistics - Union Park comps"))
    }

    /**
     * Above the configured maximum, listings come back as count bubbles, and tapping one zooms in
     * on it.
     */
    @Test // rule: more listings than the config's maximum come back as count bubbles; a bubble zooms in
    fun moreListingsThanTheMaximumShowCountBubblesThatZoomIn() {
        // A maximum of "3" in the config's Globals, set before log-in so the first search uses it.
        @Suppress("UNCHECKED_CAST")
        (Store.map("config")["Globals"] as MutableMap<String, Any?>)["maxListingResults"] = "3"
        val search = searched()
        // The count still says eight.
        assertEquals("8 found", search.findViewById<TextView>(R.id.lblCount).text.toString())
        val map = map(search)
        @Suppress("UNCHECKED_CAST")
        val bubbles = GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>
        // Every marker must be visible with an icon.
        assertTrue("bubbles, not pins", bubbles.isNotEmpty() && bubbles.all { it.isVisible && it.icon != null })
        // Zoom before the tap.
        val zoom = map.cameraPosition.zoom
        // Screen point of the first bubble.
        val at = map.projection.toScreenLocation(bubbles.first().position)
        // Touches go to the map fragment's view.
        val view = search.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()
        // Taps 4 px above the bubble's position point.
        touch(view, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y - 4f)
        touch(view, MotionEvent.ACTION_UP, at.x.toFloat(), at.y - 4f)
        // The tap zooms in by 2.1, within 0.001.
        assertEquals(zoom + 2.1f, map.cameraPosition.zoom, 0.001f)
        // The camera centres on the bubble.
        assertEquals(bubbles.first().position, map.cameraPosition.target)
    }

    /**
     * A price range the server refuses shows its message once, and nothing else changes.
     */
    @Test // rule: a refused search shows the server's message, once, and nothing else
    fun aRefusedSearchShowsTheServersMessageOnce() {
        val search = searched()
        // $2M minimum.
        pick(search, "Min Price", "$2M")
        // $500K maximum, below the minimum.
        pick(search, "Max Price", "$500K")
        // Alerts whose message contains "is above the maximum price".
        fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .count { shadowOf(it).message?.toString()?.contains("is above the maximum price") == true }
        val count = search.findViewById<TextView>(R.id.lblCount)
        // Exactly one.
        assertTrue(AppHost.until { alerts() == 1 })
        // The label as it stands after the refusal.
        val shown = count.text.toString()
        // the app sends the refused search again after the message; that answer changes nothing
        assertTrue(!AppHost.until(1500) { alerts() > 1 || count.text.toString() != shown })
    }

    /**
     * The rate picker keeps hundredths: ".05" gives 0.05.
     */
    @Test // L7: the mortgage cell's rate picker keeps the hundredths it shows (".05" is 0.05, not 0.5)
    fun theMortgageRatePickerKeepsTheHundredthsOfTheRate() {
        val (search, list) = listed()
        // The first row's detail.
        row(list, 0).findViewById<View>(R.id.contentContainer).performClick()
        val detail = AppHost.follow(search)
        val table = detail.findViewById<RecyclerView>(R.id.cell_list)
        // Waits for the detail's rows.
        assertTrue(AppHost.until { (table.adapter?.itemCount ?: 0) > 2 })
        // The mortgage cell is the first row with a rate label.
        val mortgage = (0 until table.adapter!!.itemCount).asSequence().map { row(table, it) }.first { it.findViewById<View>(R.id.mortgageRate) != null }
        // The rate opens a dialog of two number pickers.
        mortgage.findViewById<View>(R.id.mortgageRate).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's own view holds both pickers.
        val pickers = shadowOf(dialog).view
        // Whole percent as shown, kept.
        val whole = pickers.findViewById<android.widget.NumberPicker>(R.id.column_one_picker).value
        // 5 in the second column, the hundredths.
        pickers.findViewById<android.widget.NumberPicker>(R.id.column_two_picker).value = 5
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Whole 6 gives "6.05%", not "6.5%".
        assertEquals("$whole.05%", mortgage.findViewById<TextView>(R.id.mortgageRate).text.toString())
    }
}

/** The device's geocoder under the host: the places it knows are the addresses of the server's listings. */
@Implements(Geocoder::class)
class PlaceGeocoder {
    /**
     * Answers the bounded address lookup with the store's listings: a listing matches when the
     * query starts with its first address line. The bounds are ignored and the result is cut to
     * max.
     */
    @Implementation
    fun getFromLocationName(name: String, max: Int, south: Double, west: Double, north: Double, east: Double): List<Address> =
        Store.list("listings").filter { name.startsWith(it["L_LISTINGADDR1"].toString()) }.take(max).map { l ->
            Address(java.util.Locale.US).apply {
                // The first address line, which the place list shows.
                setAddressLine(0, l["L_LISTINGADDR1"].toString())
                // The line minus its first word: "14 Union Park" gives "Union Park".
                thoroughfare = l["L_LISTINGADDR1"].toString().substringAfter(' ')
                // City from the listing.
                locality = l["L_LISTINGCITY"].toString()
                // Latitude and longitude from the listing, which the camera moves to.
                latitude = l["LL_RES_LAT"].toString().toDouble()
                // Longitude parsed the same way.
                longitude = l["LL_RES_LONG"].toString().toDouble()
            }
        }
}
