package org.vp.android.agentapp.cma

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.graphics.Bitmap
import android.provider.MediaStore
import org.junit.Test
import org.junit.Before
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity
import java.time.Duration
import org.robolectric.shadows.ShadowEnvironment
import org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact.AddPhoneCellAction
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact.CMANewContactDetailFragment
import org.vp.android.agentapp.cma.screens.main.CMAMainFragment
import org.vp.android.agentapp.cma.screens.main.NavigateToMapAction
import org.vp.android.agentapp.cma.screens.main.NavigateToSaveCmaAction
import org.vp.android.agentapp.cma.screens.main.NavigateToSubjectLambda
import org.vp.android.agentapp.cma.screens.map.CMAMapFragment
import org.vp.android.agentapp.cma.screens.add_cma.SelectCMAActivity
import org.vp.android.agentapp.cma.screens.connect_contact.add_groups.AddGroupFragment
import org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact.AddGroupsAction
import org.vp.android.agentapp.dataModule.model.request.cma.AddCategoryRequest
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.cma.screens.save_cma.SaveCMAFragment
import org.vp.android.agentapp.cma.screens.share.SharePreviewActivity
import org.vp.android.agentapp.cma.screens.subject_screen.SubjectFragment
import org.vp.android.agentapp.cma.screens.subject_screen.subjectScreenRecalculateNetSheet
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.composeNodes
import org.vp.android.agentapp.host.texts
import org.vp.android.agentapp.host.AppTest
import stubserver.Store

/**
 * CMA jobs M1-M10, from the app's start as a user reaches them: a new CMA from the map
 * search's comparables icon, an existing one from the CMAs screen, the rest through the CMA
 * navigation graph. The screens are Compose without a test toolkit on the class path: most tests
 * tap them through their semantics (drags and swipes as touch events), some run the screens' own
 * actions; the view models' state and what the server keeps are checked.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Config(qualifiers = "h1400dp") // a tall screen, so that the lists show all their rows
class CmaJobsTest : AppTest() {

    private val header = "VPCMAPropertyHeaderTableViewCell"

    /** Idles frame by frame (16 ms of the clock each), so that delays and gestures' timing move on. */
    private fun until(done: () -> Boolean) =
        AppHost.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    /** The Compose nodes [activity] shows, its dialogs' included, merged as a user sees them. */
    private fun nodes(activity: Activity) = composeNodes(activity)


    /** Waits for a node that shows [text] (in a part of one of its texts) and has [key]. */
    private fun node(activity: Activity, text: String, key: SemanticsPropertyKey<*> = SemanticsActions.OnClick): SemanticsNode {
        var found: SemanticsNode? = null
        val shown = until { found = nodes(activity).lastOrNull { n -> key in n.config && (text.isEmpty() || n.texts().any { text in it }) }; found != null }
        assertTrue("\"$text\" is shown; shown: " + nodes(activity).flatMap { it.texts() }, shown)
        return found!!
    }

    private fun tap(activity: Activity, text: String) { node(activity, text).config[SemanticsActions.OnClick].action!!() }

    /** Types [text] into the field that shows [shown] (its label or placeholder). */
    private fun type(activity: Activity, text: String, shown: String = "") {
        val field = node(activity, shown, SemanticsActions.SetText)
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // the field shows what was typed before the user goes on
        assertTrue(until { nodes(activity).any { it.id == field.id && it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } })
    }

    /**
     * A finger on the main screen: down on [node], held for [holdMs] (a long press when held), [whileHeld]
     * done meanwhile, moved by [dx], [dy] in ten steps and lifted.
     */
    private fun swipe(main: CMAMainFragment, node: SemanticsNode, dx: Float, dy: Float, holdMs: Long = 0, whileHeld: () -> Unit = {}) {
        val window = main.requireActivity().window.decorView
        val at = IntArray(2).also { (main.requireView() as ViewGroup).getChildAt(0).getLocationInWindow(it) }
        val x = at[0] + node.boundsInRoot.center.x
        val y = at[1] + node.boundsInRoot.center.y
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step / 10, y + dy * step / 10, 0)
            window.dispatchTouchEvent(e)
            e.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, 0)
        val held = System.currentTimeMillis() + holdMs
        until { System.currentTimeMillis() >= held }
        whileHeld()
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 10)
    }

    private fun address(cd: String) = Store.find(Store.list("listings"), "L_CD_MLS", cd)!!["L_LISTINGADDR1"].toString()

    /** The device's shared storage, which the save and share screens check for all-files access. */
    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("sdcard")
    }

    private fun field(o: Any, name: String): Any? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(o) }
            c = c.superclass
        }
        throw NoSuchFieldException(name)
    }

    private fun storedCMA(cd: String) = Store.find(Store.list("cmas"), "cd_CMA", cd)!!
    private fun stored(cma: Map<String, Any>) = (cma["listings"] as List<*>).map { it.toString() }

    /** The fragment the CMA navigation graph shows now. */
    private fun shown(cma: Activity): Fragment? =
        ((cma as CMAComparableChartActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> reach(cma: Activity): T {
        assertTrue("shows ${T::class.simpleName}, not ${shown(cma)}", until { shown(cma) is T })
        return shown(cma) as T
    }

    /** Runs [block] on the fragment's scope, as the screen's callbacks do, and waits for [done]. */
    private fun onScreen(f: Fragment, done: () -> Boolean, block: suspend () -> Unit) {
        f.lifecycleScope.launch { block() }
        assertTrue(until(done = done))
    }

    /** The main screen with its CMA loaded. */
    private fun loaded(cma: Activity): CMAMainFragment {
        val main = reach<CMAMainFragment>(cma)
        assertTrue(until { withState(main.cmaMainScreenViewModel) { it.cmaPropertiesResponse } is Success })
        return main
    }

    private fun response(main: CMAMainFragment): CMAPropertiesResponse =
        withState(main.cmaMainScreenViewModel) { it.cmaPropertiesResponse }()!!

    private fun rows(main: CMAMainFragment): List<LightCELL> = withState(main.cmaMainScreenViewModel) { it.listAllCELLS }

    /** Logs in, waits for the map search's listings and taps the comparables icon. */
    private fun newCMA(): Pair<List<String>, CMAComparableChartActivity> {
        val search = AppHost.logIn()
        assertTrue("the map search shows listings", until { (field(search, "listings") as List<*>).size >= 2 })
        @Suppress("UNCHECKED_CAST")
        val codes = (field(search, "listings") as List<Map<String, Any?>>).map { it["L_CD_MLS"].toString() }
        search.javaClass.getMethod("comparablesClicked").invoke(search)
        return codes to AppHost.follow(search) as CMAComparableChartActivity
    }

    /** Logs in, opens the CMAs screen from the menu and picks a CMA, as its CMA tab's row tap does. */
    private fun existingCMA(cd: String): CMAComparableChartActivity {
        val summary = AppHost.menu(AppHost.logIn(), "CMAs")
        assertEquals("SavedSearchSummaryActivity", summary.javaClass.simpleName)
        val intent = Intent(summary, CMAComparableChartActivity::class.java).putExtra("extra_cd_cma", cd)
        return Robolectric.buildActivity(CMAComparableChartActivity::class.java, intent).setup().get()
    }

    @Test
    fun m1_comparablesIconCreatesACMAOfTheMapsListings() {
        val before = Store.list("cmas").size
        val (codes, cma) = newCMA()
        val main = loaded(cma)
        assertEquals(before + 1, Store.list("cmas").size)
        val created = Store.list("cmas").last()
        assertEquals(codes.toSet(), stored(created).toSet())
        assertEquals(created["cd_CMA"].toString(), response(main).cd_CMA)
        val comps = response(main).SECTIONS!!.sumOf { s -> s.CELLS!!.count { it.n != header } }
        assertEquals(codes.size, comps)
    }

    @Test
    fun m1_anExistingCMAOpensWithItsComps() {
        val main = loaded(existingCMA("6002"))
        assertEquals("6002", response(main).cd_CMA)
        val comps = response(main).SECTIONS!!.flatMap { s -> s.CELLS!!.filter { it.n != header }.map { it.cd_MLS } }
        assertEquals(stored(storedCMA("6002")).toSet(), comps.toSet())
        for (cd in comps) node(main.requireActivity(), address(cd!!), SemanticsProperties.Text)
    }

    /** Section and cell index arithmetic of the rows, on each expand and collapse of a header. */
    @Test
    fun m2_headerTapExpandsAndCollapsesItsSectionWithConsistentIndexes() {
        val cma = existingCMA("6002")
        val main = loaded(cma)
        val section = response(main).SECTIONS!!.indexOfFirst { s -> s.CELLS!!.any { it.n != header } }
        val head = rows(main).first { it.n == header && it.sectionData?.sectionIndex == section }
        val comps = response(main).SECTIONS!![section].CELLS!!.count { it.n != header }
        repeat(2) {
            val wasExpanded = rows(main).any { it.n != header && it.sectionData?.sectionIndex == section }
            tap(cma, head.v1!!.trim('*'))
            assertTrue(until { rows(main).any { it.n != header && it.sectionData?.sectionIndex == section } != wasExpanded })
            val list = rows(main)
            list.forEachIndexed { i, row ->
                val data = row.sectionData!!
                if (row.n == header) {
                    val shownComps = list.count { it.n != header && it.sectionData?.sectionIndex == data.sectionIndex }
                    assertEquals(i + 1, data.firstItemIndex)
                    assertEquals(i + shownComps, data.lastItemIndex)
                } else {
                    assertEquals("${data.sectionIndex}-${i - data.firstItemIndex}", row.constant_id)
                    assertTrue(i in data.firstItemIndex!!..data.lastItemIndex!!)
                }
            }
            val now = list.count { it.n != header && it.sectionData?.sectionIndex == section }
            assertEquals(if (wasExpanded) 0 else comps, now)
        }
    }

    /** A comp dragged after a long press onto the next comp of its section takes its place; onto its header it stays. */
    @Test
    fun m2_dragMovesACompWithinItsSectionOnly() {
        val main = loaded(newCMA().second)
        fun order() = main.cmaMainScreenViewModel.listItems.value.map { it.cd_MLS }
        val comps = main.cmaMainScreenViewModel.listItems.value.filter { it.n != header && it.sectionData?.sectionIndex == 0 }
        assertTrue(comps.size >= 2)
        val (a, b) = comps.takeLast(2).map { node(main.requireActivity(), address(it.cd_MLS!!)) }
        val before = order()
        swipe(main, a, 0f, b.boundsInRoot.center.y - a.boundsInRoot.center.y, holdMs = 700)
        val swapped = before.toMutableList().apply { add(indexOf(comps.last().cd_MLS), removeAt(indexOf(comps[comps.size - 2].cd_MLS))) }
        assertTrue(until { order() == swapped })
        val first = node(main.requireActivity(), address(order()[1]!!))
        swipe(main, first, 0f, -first.boundsInRoot.height, holdMs = 700)
        assertEquals(swapped, order())
    }

    @Test
    fun m2_swipedCompsDeleteSavesTheCMAWithoutIt() {
        val cma = existingCMA("6002")
        val main = loaded(cma)
        val before = stored(storedCMA("6002"))
        val gone = before[1]
        val row = node(cma, address(gone))
        swipe(main, row, -row.boundsInRoot.width / 2, 0f)
        tap(cma, "Delete")
        assertTrue(until { stored(storedCMA("6002")) == before - gone })
        // the screen is made again from the saved CMA
        assertTrue(until { nodes(cma).none { n -> n.texts().any { address(gone) in it } } })
        node(cma, address(before[0]), SemanticsProperties.Text)
    }

    @Test
    fun m2_compsSearchAddsThePickedListing() {
        val activity = loaded(existingCMA("6002")).requireActivity()
        tap(activity, "Comps")
        type(activity, "Highland")
        tap(activity, "42 Highland Ave")
        assertTrue(until { "92006" in stored(storedCMA("6002")) })
        node(activity, "42 Highland Ave")
    }

    @Test
    fun m2_compsSearchRefusesAListingTheCMAHas() {
        val cma = existingCMA("6002")
        loaded(cma)
        val before = stored(storedCMA("6002"))
        tap(cma, "Comps")
        type(cma, "Fisher")
        tap(cma, "120 Fisher Ave")
        assertTrue(until { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message }?.toString() == "This Listing is already added CMA." })
        assertEquals(before, stored(storedCMA("6002")))
    }

    @Test
    fun m2_tappedCompOpensItsListingDetail() {
        val cma = existingCMA("6002")
        loaded(cma)
        val cd = stored(storedCMA("6002"))[1]
        tap(cma, address(cd))
        var detail: Intent? = null
        assertTrue(until {
            while (detail == null) detail = (shadowOf(cma).nextStartedActivity ?: break).takeIf { it.component?.className == ListingDetailActivity::class.java.name }
            detail != null
        })
        Robolectric.buildActivity(ListingDetailActivity::class.java, detail).setup()
        assertEquals(cd, SearchDataManager.getInstance().listingsArray[detail!!.getIntExtra("ARG_LISTING_INDEX", -1)]["L_CD_MLS"])
    }

    /** Opens CMA [cd]'s subject screen from the main screen's subject line. */
    private fun subjectOf(cd: String): CMAComparableChartActivity {
        val cma = existingCMA(cd)
        val main = loaded(cma)
        // the subject tap reads the CMA the screen's data view model hands on after the load
        assertTrue(until { main.cma?.cd_CMA == cd })
        tap(cma, if (storedCMA(cd)["cd_MLS"] == "") "Add Subject" else "Subject:")
        reach<SubjectFragment>(cma)
        return cma
    }

    private fun subjectStreet(cd: String) = (storedCMA(cd)["subject"] as Map<*, *>?)?.let { "${it["ADDRNUMBER"]} ${it["ADDRSTREETNAME"]}" }

    @Test
    fun m3_subjectOfTheCMAsMLSIsShown() {
        node(subjectOf("6001"), "14 Union Park", SemanticsProperties.Text)
    }

    @Test
    fun m3_subjectCopiedFromAListingSearch() {
        val cma = subjectOf("6002")
        tap(cma, "Search Listings")
        type(cma, "Highland")
        tap(cma, "42 Highland Ave")
        assertTrue(until { subjectStreet("6002") == "42 Highland Ave" })
        node(cma, "42 Highland Ave", SemanticsProperties.Text)
    }

    @Test
    fun m3_subjectFromATaxRecord() {
        val cma = subjectOf("6002")
        tap(cma, "Search Tax Records")
        type(cma, "Appleton")
        tap(cma, "22 Appleton St")
        assertTrue(until { subjectStreet("6002") == "22 Appleton St" })
        node(cma, "22 Appleton St", SemanticsProperties.Text)
    }

    @Test
    fun m3_deletedSubjectLeavesTheCMA() {
        val cma = subjectOf("6001")
        tap(cma, "Delete")
        node(cma, "Are you sure", SemanticsProperties.Text)
        tap(cma, "Delete") // the dialog's
        assertTrue(until { storedCMA("6001")["subject"] == null })
        reach<CMAMainFragment>(cma)
        node(cma, "Add Subject")
    }

    /** Subject property by manual entry, then a net sheet value edited and recalculated by the server. */
    @Test
    fun m3_m4_manualSubjectAndNetSheetRecalculation() {
        val (_, cma) = newCMA()
        val main = loaded(cma)
        val cd = main.cdCMA!!
        NavigateToSubjectLambda(main)()
        val subject = reach<SubjectFragment>(cma)
        val vm = subject.subjectScreenViewModel
        onScreen(subject, { withState(vm) { it.subjectListing } is Success }) { vm.addManually(cd) }
        assertTrue(storedCMA(cd)["subject"] is Map<*, *>)
        val property = withState(vm) { it.subjectListing }()!!
        val price = property.netSheet!!.TABLE!!.flatMap { it.CELLS!! }.first { it.ID == "SALE_PRICE" }
        // the edited value goes in the recalculation request; the server works out the totals
        val edited = vm.updateNetSheetValue("400000", price, property)
        onScreen(subject, {
            withState(vm) { it.subjectListing }()?.netSheet?.TABLE?.flatMap { it.CELLS!! }
                ?.firstOrNull { it.ID == "NET_PROCEEDS" }?.V3?.contains("376,500") == true
        }) { subjectScreenRecalculateNetSheet(vm, edited) }
    }

    @Test
    fun m5_mapShowsTheCompsMarkers() {
        val cma = existingCMA("6002")
        val main = loaded(cma)
        NavigateToMapAction(main)()
        val map = reach<CMAMapFragment>(cma)
        val comps = stored(storedCMA("6002")).toSet()
        assertTrue(until { withState(map.cmaMapScreenViewModel) { it.listings }.filter { it.isNotEmpty() }.toSet() == comps })
        assertTrue(withState(map.cmaMapScreenViewModel) { it.markers }.size >= comps.size)
    }

    /** An empty name on save keeps the CMA's name; a typed one is stored; Save goes back to the main screen. */
    @Test
    fun m6_saveKeepsTheNameWhenItIsEmptiedAndStoresANewOne() {
        val cma = existingCMA("6002")
        fun saveAs(name: String) {
            tap(cma, storedCMA("6002")["name"].toString()) // the main screen's title
            val save = reach<SaveCMAFragment>(cma)
            // the screen fills the name from the CMA as it opens (and again half a second later);
            // a fill that lands on the typing is typed over, as the user would
            assertTrue(until {
                val field = nodes(cma).lastOrNull { SemanticsActions.SetText in it.config }
                val shows = field?.config?.getOrNull(SemanticsProperties.EditableText)?.text
                if (field != null && shows != name) field.config[SemanticsActions.SetText].action!!(AnnotatedString(name))
                shows == name && save.cma?.CMAC_NM_CMA == name
            })
            tap(cma, "Save")
            loaded(cma)
        }
        saveAs("")
        assertEquals("Brookline colonials", storedCMA("6002")["name"])
        saveAs("Brookline, spring")
        assertEquals("Brookline, spring", storedCMA("6002")["name"])
        node(cma, "Brookline, spring", SemanticsProperties.Text)
    }

    /** The camera app answers the record intent with a small video; the play button opens the stored copy. */
    @Test
    fun m6_recordedVideoIsKeptForTheCMAAndReplayed() {
        val cma = existingCMA("6002")
        val main = loaded(cma)
        NavigateToSaveCmaAction(main)("", "", response(main))
        val save = reach<SaveCMAFragment>(cma)
        fun clickable() = nodes(cma).filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }.map { it.id }
        val before = clickable()
        assertTrue(until { SystemClock.elapsedRealtime() > CMAConstants.lastClickTime + 500 }) // its taps' debounce
        tap(cma, "Add Intro Video")
        var record: ShadowActivity.IntentForResult? = null
        assertTrue(until { record = shadowOf(cma).nextStartedActivityForResult; record != null })
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record!!.intent.action)
        @Suppress("DEPRECATION") val out = record!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val video = byteArrayOf(0, 0, 0, 16) + "ftypmp42".toByteArray() + byteArrayOf(0, 0, 0, 0) // an mp4's first box
        cma.contentResolver.openOutputStream(out)!!.use { it.write(video) }
        ShadowMediaMetadataRetriever.addFrame(cma, out, 1L, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)) // the decoder's frame
        shadowOf(cma).receiveResult(record!!.intent, Activity.RESULT_OK, Intent().setData(out))
        assertTrue(until { withState(save.saveCMAScreenViewModel) { it.videoThumb } != null })
        var play: SemanticsNode? = null
        assertTrue(until { play = nodes(cma).firstOrNull { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && it.id !in before }; play != null })
        play!!.config[SemanticsActions.OnClick].action!!()
        var view: Intent? = null
        assertTrue(until {
            while (view == null) view = (shadowOf(cma).nextStartedActivity ?: break).takeIf { it.action == Intent.ACTION_VIEW }
            view != null
        })
        assertEquals(video.toList(), cma.contentResolver.openInputStream(view!!.data!!)!!.use { it.readBytes() }.toList())
    }

    /** The intent that [activity] hands to the share sheet. */
    private fun shared(activity: Activity): Intent {
        var chooser: Intent? = null
        assertTrue(until {
            while (chooser == null) chooser = (shadowOf(activity).nextStartedActivity ?: break).takeIf { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        })
        @Suppress("DEPRECATION") return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun pdf(send: Intent): java.io.File {
        @Suppress("DEPRECATION") val name = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment
        val pdf = android.os.Environment.getExternalStorageDirectory().walk().first { it.name == name }
        assertEquals("%PDF", String(pdf.readBytes(), 0, 4))
        return pdf
    }

    /** Share, offered while a comp is held after a long press, opens the preview; each tab is shared (a CMA without a subject). */
    @Test
    fun m7_shareFromALongPressedCompSharesEachTab() {
        val cma = existingCMA("6002")
        val main = loaded(cma)
        swipe(main, node(cma, address(stored(storedCMA("6002"))[0])), 0f, 8f, holdMs = 700) { tap(cma, "Share") }
        val share = AppHost.follow(cma) as SharePreviewActivity
        fun tab(i: Int) = assertTrue(until { share.binding.slidingTabs.getTabAt(i)?.view?.performClick() == true && share.binding.viewPager2.currentItem == i })
        tab(0)
        share.binding.btnShare.performClick()
        assertTrue(shared(share).getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())
        tab(1)
        var pkg: SemanticsNode? = null // the first package's picture
        assertTrue(until { pkg = nodes(share).firstOrNull { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }; pkg != null })
        pkg!!.config[SemanticsActions.OnClick].action!!()
        assertTrue(until { share.selectedPdf == "Comparables Package" }) // what Share reads, taken from the view model
        share.binding.btnShare.performClick()
        pdf(shared(share))
        tab(2)
        assertTrue(until { android.os.Environment.getExternalStorageDirectory().walk().any { it.name == "6002.jpg" && it.length() > 0 } })
        share.binding.btnShare.performClick()
        assertEquals("6002.pdf", pdf(shared(share)).name)
    }

    /** A subject field edited in its dialog shows in its row; Done stores it. */
    @Test
    fun m3_editedSubjectFieldIsShownAndSavedWithDone() {
        val cma = subjectOf("6001")
        tap(cma, "Bedrooms")
        type(cma, "7")
        tap(cma, "Ok")
        assertTrue(until { nodes(cma).any { it.texts() == listOf("Bedrooms", "7") } })
        tap(cma, "Done")
        assertTrue(until { (storedCMA("6001")["subject"] as Map<*, *>)["BEDROOMS"] == "7" })
        reach<CMAMainFragment>(cma)
    }

    @Test
    fun m4_netSheetIsSharedAsAPdf() {
        val cma = subjectOf("6001")
        tap(cma, "Netsheet")
        val tab = node(cma, "Netsheet")
        // the more-options button beside the tabs, shown on the Netsheet tab
        var more: SemanticsNode? = null
        assertTrue(until {
            more = nodes(cma).firstOrNull { n -> SemanticsActions.OnClick in n.config && n.texts().isEmpty() &&
                n.boundsInRoot.left >= tab.boundsInRoot.right && n.boundsInRoot.top < tab.boundsInRoot.bottom && n.boundsInRoot.bottom > tab.boundsInRoot.top }
            more != null
        })
        more!!.config[SemanticsActions.OnClick].action!!()
        tap(cma, "Share Net Sheet")
        val send = shared(cma)
        assertEquals("application/pdf", send.type)
        assertEquals("6001.pdf", pdf(send).name)
    }

    /** Opens Add New contact from CMA 6002's main screen, as its contact icon does. */
    private fun newContact(): CMAComparableChartActivity {
        val cma = existingCMA("6002")
        loaded(cma).tappedContact()
        shadowOf(AppHost.menuList()).performItemClick(1) // Add New
        reach<CMANewContactDetailFragment>(cma)
        return cma
    }

    /** The contact connected to CMA 6002 stays once its main screen is back, and when it is opened again. */
    private fun keepsContact(cma: Activity) {
        val cd = storedCMA("6002")["cd_Contact"].toString()
        val main = reach<CMAMainFragment>(cma)
        assertTrue(until { response(main).cd_Contact == cd && withState(main.cmaMainScreenViewModel) { it.saveCompsCMAResponse } !is Loading })
        val again = Intent(cma, CMAComparableChartActivity::class.java).putExtra("extra_cd_cma", "6002")
        assertEquals(cd, response(loaded(Robolectric.buildActivity(CMAComparableChartActivity::class.java, again).setup().get())).cd_Contact)
        assertEquals(cd, storedCMA("6002")["cd_Contact"])
    }

    @Suppress("UNCHECKED_CAST")
    private fun contactOf(cma: String, list: String) =
        Store.find(Store.list("contacts"), "cd_Contact", storedCMA(cma)["cd_Contact"].toString())?.get(list) as List<Map<String, Any?>>?

    @Test
    fun m8_newContactWithAPickedLabelIsSavedAsTheCMAsContact() {
        val cma = newContact()
        type(cma, "Ann", "First Name")
        tap(cma, "add phone")
        type(cma, "617-555-0100", "Mobile")
        tap(cma, "Mobile") // the phone's label
        tap(cma, "Work")
        node(cma, "Work")
        tap(cma, "Save")
        assertTrue(until { contactOf("6002", "CM_PHONE_MAP") != null })
        val phone = contactOf("6002", "CM_PHONE_MAP")!!.single()
        assertEquals(listOf("617-555-0100", "Work"), listOf(phone["CPHONE_PHONENUM"], phone["CPHONE_DS_TYPE"]))
        keepsContact(cma)
    }

    @Test
    fun m9_groupsPickedForTheNewContactAreSavedWithIt() {
        val cma = newContact()
        type(cma, "Ben", "First Name")
        tap(cma, "+")
        tap(cma, "Past clients")
        // its check shows before the user taps DONE
        assertTrue(until { nodes(cma).any { "Past clients" in it.texts() && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } })
        tap(cma, "DONE")
        node(cma, "Past clients")
        tap(cma, "Save")
        assertTrue(until { contactOf("6002", "CM_CATEGORY_USER") != null })
        assertEquals(listOf("Past clients"), contactOf("6002", "CM_CATEGORY_USER")!!.map { it["CCT_TP_CONTACTTYPE"] })
    }

    @Test
    fun m8_existingContactPickedBecomesTheCMAsContact() {
        val cma = existingCMA("6002")
        val comps = stored(storedCMA("6002"))
        loaded(cma).tappedContact()
        shadowOf(AppHost.menuList()).performItemClick(2) // Select Existing
        tap(cma, "Dana Whitfield")
        assertTrue(until { storedCMA("6002")["cd_Contact"] == "2001" })
        assertEquals(comps, stored(storedCMA("6002")))
        keepsContact(cma)
    }

    /** The device's contacts: one contact with one phone, as the contacts provider answers. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?): Cursor = when {
            uri.path!!.endsWith("/phones") -> MatrixCursor(arrayOf(Phone.NUMBER)).apply { addRow(arrayOf("617-555-0199")) }
            uri.path!!.endsWith("/emails") -> MatrixCursor(arrayOf(Email.DATA))
            else -> MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf("7", "Carla", "1")) }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }

    @Test
    fun m8_contactImportedFromTheDeviceIsSavedAsTheCMAsContact() {
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val cma = existingCMA("6002")
        loaded(cma).tappedContact()
        shadowOf(AppHost.menuList()).performItemClick(0) // Import from Device
        var pick: ShadowActivity.IntentForResult? = null
        assertTrue(until { pick = shadowOf(cma).nextStartedActivityForResult; pick != null })
        shadowOf(cma).receiveResult(pick!!.intent, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "7")))
        reach<CMANewContactDetailFragment>(cma)
        node(cma, "617-555-0199", SemanticsActions.SetText)
        tap(cma, "Save")
        assertTrue(until { contactOf("6002", "CM_PHONE_MAP") != null })
        assertEquals("617-555-0199", contactOf("6002", "CM_PHONE_MAP")!!.single()["CPHONE_PHONENUM"])
        keepsContact(cma)
    }

    /** Add New contact: the server's blank contact, then the field reducers the edit cells call. */
    @Test
    fun m8_newContactFieldsFollowTheEdits() {
        val cma = existingCMA("6002")
        val main = loaded(cma)
        main.tappedContact()
        val options = AppHost.menuList()
        shadowOf(options).performItemClick(1) // Add New
        val contact = reach<CMANewContactDetailFragment>(cma)
        val vm = contact.viewModel
        fun cells() = withState(vm) { it.contactInfoResponse }()!!.contactInfo!!.flatMap { it.CELLS.orEmpty() }
        assertTrue(until { withState(vm) { it.contactInfoResponse } is Success })
        fun phones() = cells().filter { it.EC == "VPCMLabelValueEditCell" && it.KEYS?.CM_PHONE_MAP != null }
        val before = phones().size
        onScreen(contact, { phones().size == before + 1 }) { AddPhoneCellAction(vm)() } // the Add Phone row
        val phone = phones().last()
        vm.updateFirstName("Ann")
        vm.updatePhone("617-555-0100", phone.cellId!!)
        assertTrue(until { cells().any { it.KEYS?.CC_FIRSTNAME != null && it.V == "Ann" } })
        // the edits are applied in turn: wait for the later one too
        assertTrue(until { cells().first { it.cellId == phone.cellId && it.EC == phone.EC }.V == "617-555-0100" })
        vm.removePhone(phone.cellId!!, withState(vm) { it.contactInfoResponse }()!!)
        assertTrue(until { cells().none { it.cellId == phone.cellId && it.EC == "VPCMLabelValueEditCell" } })
    }

    /** Groups of the new contact: a named group is added and listed; an empty name is refused. */
    @Test
    fun m9_addGroupListsTheNewGroupAndRefusesAnEmptyName() {
        val cma = existingCMA("6002")
        loaded(cma).tappedContact()
        shadowOf(AppHost.menuList()).performItemClick(1) // Add New
        AddGroupsAction(reach<CMANewContactDetailFragment>(cma))()
        val groups = reach<AddGroupFragment>(cma)
        val vm = groups.addGroupsScreenViewModel
        fun names() = withState(vm) { it.contactListsResponse }()?.LIST_CM_CATEGORY_USER.orEmpty().map { it.LIST_NAME }
        assertTrue(until { withState(vm) { it.contactListsResponse } is Success })
        val before = names()
        // an empty name: the server refuses it (no OK status) and no group is added
        onScreen(groups, { withState(vm) { it.addCategoryResponse } is Success }) { vm.addCategory(AddCategoryRequest("")) }
        assertFalse(withState(vm) { it.addCategoryResponse }()?.status == "OK")
        onScreen(groups, { withState(vm) { it.contactListsResponse } is Success }) { vm.contactLists(BaseRequest()) }
        assertEquals(before, names())
        onScreen(groups, { "Spring sellers" in names() }) {
            vm.addCategory(AddCategoryRequest("Spring sellers")).collectLatest { if (it is Success) vm.contactLists(BaseRequest()) }
        }
        assertEquals(before.size + 1, names().size)
    }

    /** A listing added to an existing CMA from the CMA picker. */
    @Test
    fun m10_selectCMAAddsTheListingToTheChosenCMA() {
        AppHost.logIn()
        val listing = Store.list("listings").map { it["L_CD_MLS"].toString() }.first { it !in stored(storedCMA("6002")) }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectCMAActivity::class.java)
            .putExtra(SelectCMAActivity.EXTRA_LISTING, listing)
        val picker = Robolectric.buildActivity(SelectCMAActivity::class.java, intent).setup().get()
        val vm = picker.cmaTabScreenViewModel
        assertTrue(until { withState(vm) { it.listCMAResponse } is Success })
        picker.lifecycleScope.launch { vm.addListingsToCMA(SaveCMARequest(cdCMA = "6002", cdMLSList = listing)) }
        assertTrue(until { picker.isFinishing })
        assertTrue(listing in stored(storedCMA("6002")))
    }
}
