package org.vp.android.agentapp.listingsearch

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity
import org.vp.android.agentapp.listingsearch.activities.SavedSearchSummaryActivity
import org.vp.android.agentapp.listingsearch.activities.SearchActivity
import org.vp.android.agentapp.listingsearch.fragments.MapConfigFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import stubserver.Store

/** Listing search jobs (JOBS.md L1-L12), from the app's start against the stand-in server. */
class ListingSearchJobsTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts [root] shows. */
    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: Activity, text: String) =
        AppHost.until { texts(activity.window.decorView).any { it.contains(text) } }

    /** The row of [list] at [position], laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        AppHost.until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun favorites() = Store.map("listingsearch")["favorites"] as List<*>

    /** Logs in (the default activity is the map search) and waits for its first search's count. */
    private fun searched(): SearchActivity {
        val search = AppHost.logIn() as SearchActivity
        val count = search.findViewById<TextView>(R.id.lblCount)
        assertTrue("the map search shows a count", AppHost.until { count.text.endsWith("found") })
        return search
    }

    /** The map search, switched to its list view. */
    private fun listed(): Pair<SearchActivity, RecyclerView> {
        val search = searched()
        search.findViewById<View>(R.id.btnList).performClick()
        idle()
        val list = search.findViewById<RecyclerView>(R.id.cell_list)
        assertTrue(AppHost.until { (list.adapter?.itemCount ?: 0) > 0 })
        return search to list
    }

    @Test // L1
    fun mapSearchShowsTheListingsInViewAndTheirCount() {
        val (search, list) = listed()
        assertEquals("8 found", search.findViewById<TextView>(R.id.lblCount).text.toString())
        assertEquals(8, list.adapter!!.itemCount)
        assertTrue(texts(row(list, 0)).any { it.isNotBlank() })
    }

    @Test // L7
    fun aRowOpensTheListingDetail() {
        val (search, list) = listed()
        row(list, 2).findViewById<View>(R.id.contentContainer).performClick()
        val detail = AppHost.follow(search)
        assertEquals(ListingDetailActivity::class.java, detail.javaClass)
        // the detail's table shows the tapped listing's price and status under its photos
        val address = texts(row(list, 2)).first { a -> Store.list("listings").any { a.startsWith(it["L_LISTINGADDR1"].toString()) } }
        val listing = Store.list("listings").first { address.startsWith(it["L_LISTINGADDR1"].toString()) }
        val price = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).apply { maximumFractionDigits = 0 }
            .format(listing["L_LISTING_PRICE_UNFORMATTED"].toString().toDouble())
        val table = detail.findViewById<RecyclerView>(R.id.cell_list)
        assertTrue(AppHost.until { (table.adapter?.itemCount ?: 0) > 2 })
        val shown = (0 until 3).flatMap { texts(row(table, it)) }
        assertTrue("$shown", shown.contains("$price - ${listing["L_LISTINGSTATUS"]}"))
    }

    @Test // L6
    fun theHeartOfARowAddsTheListingToTheUsersFavourites() {
        val (_, list) = listed()
        val before = favorites().size
        val icon = (0 until list.adapter!!.itemCount).asSequence().map { row(list, it).findViewById<android.widget.ImageView>(R.id.favoriteIcon) }
            .first { shadowOf(it.drawable).createdFromResId == R.drawable.favorite_icon_blk }
        icon.performClick()
        assertTrue("favorites/add stored the listing", AppHost.until { favorites().size == before + 1 })
        assertEquals("1001", (favorites().last() as Map<*, *>)["owner"])
    }

    @Test // L5, with its check: a search is saved only once a contact is connected
    fun savingASearchNeedsAContactThenStoresItForTheUser() {
        val search = searched()
        search.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(AppHost.until { search.supportFragmentManager.findFragmentByTag(VPSavedSearchFragment::class.java.name)?.view != null })
        val form = search.supportFragmentManager.findFragmentByTag(VPSavedSearchFragment::class.java.name) as VPSavedSearchFragment
        form.requireView().findViewById<View>(R.id.doneButton).performClick()
        idle()
        assertEquals("Please connect a contact before saving",
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
        ShadowDialog.getLatestDialog().dismiss()
        val saved = Store.map("listingsearch")["savedSearches"] as List<*>
        val before = saved.size
        // the contact picker hands back the chosen contact: the user's own record
        form.selectedContact(VPAppManager.getInstance().userContactRecord)
        form.requireView().findViewById<View>(R.id.doneButton).performClick()
        assertTrue("savedSearch/save stored the search", AppHost.until { saved.size == before + 1 })
        val stored = saved.last() as Map<*, *>
        assertEquals("1001", stored["owner"])
    }

    @Test // L9
    fun savedSearchesMenuShowsTheSummaryTabsAndTheUsersSearches() {
        val home = AppHost.logIn()
        val summary = AppHost.menu(home, "Saved Searches")
        assertEquals(SavedSearchSummaryActivity::class.java, summary.javaClass)
        val tabs = summary.findViewById<RecyclerView>(R.id.tabScroller)
        assertEquals(9, tabs.adapter!!.itemCount)
        val mine = (0 until 9).map { row(tabs, it) }.first { texts(it).contains("My Searches") }
        mine.performClick()
        assertTrue(shows(summary, "Beacon Hill condos"))
    }

    /** Opens the criteria (the filter label) and picks [option] of the row labelled [item]. */
    private fun pick(search: SearchActivity, item: String, option: String) {
        if (search.supportFragmentManager.findFragmentByTag(MapConfigFragment::class.java.name) == null) {
            search.findViewById<View>(R.id.lblFilter).performClick()
            idle()
        }
        val menu = search.supportFragmentManager.findFragmentByTag(MapConfigFragment::class.java.name)!!
        val rows = menu.requireView().findViewById<RecyclerView>(R.id.cell_list)
        (0 until rows.adapter!!.itemCount).map { row(rows, it) }.first { texts(it).contains(item) }.performClick()
        idle()
        val options = AppHost.menuList()
        shadowOf(options).performItemClick((0 until options.adapter.count).first { options.adapter.getItem(it).toString() == option })
    }

    @Test // L2
    fun aMinimumPriceNarrowsTheSearch() {
        val search = searched()
        val count = search.findViewById<TextView>(R.id.lblCount)
        pick(search, "Min Price", "$1.5M")
        assertTrue(AppHost.until { count.text.toString() != "8 found" })
        val expected = Store.list("listings").count { l ->
            l["L_LISTING_PRICE_UNFORMATTED"].toString().toDouble() >= 1_500_000 && l["L_LISTINGSTATUS"] in setOf("Active", "Contract")
        }
        assertEquals("$expected found", count.text.toString())
    }

    /** The summary screen (menu "Saved Searches") on the tab shown as [title]. */
    private fun summaryTab(title: String): Activity {
        val summary = AppHost.menu(AppHost.logIn(), "Saved Searches")
        val tabs = summary.findViewById<RecyclerView>(R.id.tabScroller)
        (0 until tabs.adapter!!.itemCount).map { row(tabs, it) }.first { texts(it).contains(title) }.performClick()
        idle()
        return summary
    }

    @Test // L10
    fun clearAllRemovesTheUsersSearchNotifications() {
        val summary = summaryTab("Search Notifications")
        fun mine() = (Store.map("listingsearch")["searchNotifications"] as List<*>).count { (it as Map<*, *>)["owner"] == "1001" }
        assertTrue(mine() > 0)
        summary.findViewById<View>(R.id.btnClearAll).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Do you want to clear all search notifications?"))
        fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
        views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == "Yes" }.performClick()
        assertTrue("removeAllActiveNotifications cleared them", AppHost.until { mine() == 0 })
    }
}
