package org.vp.android.agentapp.contactmanagement

import android.app.AlertDialog
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.vp.android.agentapp.R
import org.vp.android.agentapp.contactmanagement.activities.VPCMContactActivity
import org.vp.android.agentapp.contactmanagement.activities.VPCMSummaryActivity
import org.vp.android.agentapp.common.fragments.VPEmailPreviewDialog
import org.vp.android.agentapp.contactmanagement.activities.VPCMSocialActivity
import org.vp.android.agentapp.contactmanagement.fragments.VPCMActivitiesFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMBulkImportFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactMultiSelectFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSingleValuePicker
import org.vp.android.agentapp.contactmanagement.fragments.VPEmailTemplatePickerFragment
import org.vp.android.agentapp.contactmanagement.helpers.BulkContactImportWorkerUtils
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import org.vp.android.agentapp.common.activities.VPDefaultActivity
import org.vp.android.agentapp.listingsearch.activities.SearchActivity
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchFragment
import stubserver.Store
import java.time.Duration

/** Contact management jobs C1-C9, from the app's start against the stand-in server. */
@Config(qualifiers = "w360dp-h3000dp")
class ContactJobsTest : AppTest() {

    // ------------------------------------------------------------------ helpers

    /** The texts a view tree shows. */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows a list shows once its layout has run. */
    private fun rows(table: RecyclerView): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (0 until table.childCount).map { table.getChildAt(it) }
    }

    private fun shown(table: RecyclerView) = rows(table).flatMap { texts(it) }

    /** Waits for the row of [table] showing [text]. */
    private fun row(table: RecyclerView, text: String): View {
        var found: View? = null
        assertTrue("a row shows \"$text\" among ${shown(table)}",
            AppHost.until { rows(table).firstOrNull { r -> texts(r).any { it.contains(text) } }?.also { found = it } != null })
        return found!!
    }

    private fun contact(id: String) = Store.find(Store.list("contacts"), "cd_Contact", id)!!

    @Suppress("UNCHECKED_CAST")
    private fun items(id: String, key: String) = contact(id)[key] as List<Map<String, Any?>>

    private fun latestAlert(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun alertText(): String = latestAlert()?.let { "${shadowOf(it).title} ${shadowOf(it).message}" } ?: ""

    /** Logs in and opens Contacts from the global menu. */
    private fun contacts(): VPCMSummaryActivity =
        AppHost.menu(AppHost.logIn(), "Contacts") as VPCMSummaryActivity

    /** Shows the All tab of the contact list and taps the row of [name], following to the record. */
    private fun openRecord(summary: VPCMSummaryActivity, name: String): VPCMContactActivity {
        summary.findViewById<View>(R.id.allButton).performClick()
        row(summary.findViewById(R.id.contactsTableView), name).performClick()
        // the record's start, past any start left over from the log-in's routing (SearchActivity)
        var next: android.content.Intent? = null
        assertTrue("the record starts", AppHost.until { generateSequence { shadowOf(summary).nextStartedActivity }
            .firstOrNull { it.component?.className == VPCMContactActivity::class.java.name }?.also { next = it } != null })
        val record = org.robolectric.Robolectric.buildActivity(VPCMContactActivity::class.java, next).setup().get()
        assertTrue(AppHost.until { record.findViewById<TextView>(R.id.nameLabel).text.contains(name) })
        return record
    }

    private fun fragment(record: VPCMContactActivity, cls: Class<out Fragment>): Fragment {
        var f: Fragment? = null
        assertTrue("${cls.simpleName} shown", AppHost.until {
            record.supportFragmentManager.findFragmentByTag(cls.name)?.takeIf { it.isAdded && it.view != null }?.also { f = it } != null })
        return f!!
    }

    private fun tableOf(record: VPCMContactActivity, cls: Class<out Fragment>) =
        fragment(record, cls).requireView().findViewById<RecyclerView>(R.id.table)

    @Suppress("UNCHECKED_CAST")
    private fun contactPlans() = Store.map("plans")["contactPlans"] as List<Map<String, Any?>>

    /** Opens [name]'s record, its plans (toolbar icon) and the section of the plan [plan], expanded. */
    private fun planSection(name: String, plan: String): Pair<VPCMContactActivity, RecyclerView> {
        val record = openRecord(contacts(), name)
        record.addPlan()
        val plans = tableOf(record, VPCMPlanSelectionFragment::class.java)
        row(plans, plan).performClick()
        return record to plans
    }

    private fun detailTable(record: VPCMContactActivity) =
        fragment(record, VPCMDetailFragment::class.java).requireView().findViewById<RecyclerView>(R.id.table)

    /** Picks [item] from the list dialog shown last (the app's menus). */
    private fun pick(item: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val menu = AppHost.menuList()
        shadowOf(menu).performItemClick((0 until menu.adapter.count).first { menu.adapter.getItem(it) == item })
    }

    /** The fragment of [activity] tagged with [cls]'s name, once its view is up. */
    private fun <T : Fragment> shownIn(activity: androidx.fragment.app.FragmentActivity, cls: Class<T>): T {
        var f: Fragment? = null
        assertTrue("${cls.simpleName} shown", AppHost.until {
            activity.supportFragmentManager.findFragmentByTag(cls.name)?.takeIf { it.isAdded && it.view != null }?.also { f = it } != null })
        return cls.cast(f)
    }

    /** The edit fields of [table] that show [hint] as their placeholder. */
    private fun fields(table: RecyclerView, hint: String): List<EditText> =
        rows(table).mapNotNull { it.findViewById<View>(R.id.value) as? EditText }.filter { it.hint?.toString() == hint }

    /** The record's Activities tab. */
    private fun timeline(record: VPCMContactActivity): RecyclerView {
        record.findViewById<View>(R.id.activitiesTab).performClick()
        return fragment(record, VPCMActivitiesFragment::class.java).requireView().findViewById(R.id.contactTable)
    }

    /** Taps a timeline row where its cell takes taps (the content of a swipe row). */
    private fun tap(row: View) = (row.findViewById<View>(R.id.contentContainer) ?: row).performClick()

    /** The listing detail shown over [record] is the listing of MLS number [mls]. */
    private fun listingDetailShows(record: VPCMContactActivity, mls: String) = assertTrue(AppHost.until {
        record.supportFragmentManager.findFragmentByTag(ListingDetailFragment::class.java.name)?.view?.let { texts(it).contains("MLS # $mls") } == true })

    // ------------------------------------------------------------------ bulk import

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    private fun importState() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosForUniqueWork("BULK_CONTACT_IMPORT_WORK_NAME").get().singleOrNull()?.state

    /**
     * WorkManager as the app's new process has it on a device: Robolectric keeps WorkManager's and
     * androidx.startup's statics from the test before, and leaves the process name of the app's
     * ApplicationInfo unset (a device sets the package name, and WorkManager runs work only in that
     * process), so the startup initializer runs again for this app. When [online], the device
     * reports a connected, validated Wi-Fi network, as the import's constraint asks; else none.
     */
    private fun startWorkManager(online: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        for ((cls, field) in listOf(WorkManagerImpl::class.java to "sDefaultInstance",
                WorkManagerImpl::class.java to "sDelegatedInstance", AppInitializer::class.java to "sInstance")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (!online) return shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        for (c in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)) shadowOf(caps).addCapability(c)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Bulk Add/Update from the contact list with the device's two contacts, Nora left out. */
    private fun startImport(online: Boolean): VPCMSummaryActivity {
        startWorkManager(online)
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create("com.android.contacts")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        val summary = contacts()
        summary.addContact()
        pick("Bulk Add/Update")
        val view = shownIn(summary, VPCMBulkImportFragment::class.java).requireView()
        // every device contact not already on the server starts chosen; a tap leaves Nora out
        row(view.findViewById(R.id.table), "Nora Quinn").performClick()
        view.findViewById<View>(R.id.importButton).performClick()
        return summary
    }

    // ------------------------------------------------------------------ jobs

    @Test
    fun c1ContactListByCategoryAllAndSearch() {
        val summary = contacts()
        // the category tab comes first: each of the agent's groups with its count
        val categories = summary.findViewById<RecyclerView>(R.id.categoryTable)
        row(categories, "Spring open house 3")
        summary.findViewById<View>(R.id.allButton).performClick()
        val all = summary.findViewById<RecyclerView>(R.id.contactsTableView)
        row(all, "Whitfield")
        assertEquals("5 Contacts Found", summary.findViewById<TextView>(R.id.countLabel).text.toString())
        // another agent's contact and the agent's own record are not listed
        assertTrue(shown(all).none { it.contains("Becker") || it.contains("Morgan") })
        summary.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("Lee", false)
        assertTrue(AppHost.until { shown(all).any { it.contains("Lee") } && shown(all).none { it.contains("Whitfield") } })
    }

    @Test
    fun c2RecordOpensFromARowWithItsTabs() {
        val record = openRecord(contacts(), "Whitfield")
        assertTrue(shown(detailTable(record)).containsAll(listOf("617-555-0142", "dana.whitfield@example.com")))
        record.findViewById<View>(R.id.activitiesTab).performClick()
        assertTrue(record.findViewById<TextView>(R.id.activitiesTab).text.startsWith("Connections"))
    }

    @Test
    fun c3EditAddsAndDeletesCellsOnThatContactWithLabelAndGroupThenSaves() {
        val record = openRecord(contacts(), "Whitfield")
        record.findViewById<View>(R.id.editView).performClick()
        val table = detailTable(record)
        row(table, "add phone").performClick()
        // the new empty row is stored on Dana at once, and shown once the answer is in
        assertTrue(AppHost.until { fields(table, "Phone").any { it.text.isEmpty() } })
        assertEquals(2, items("2001", "CM_PHONE_MAP").size)
        fields(table, "Phone").first { it.text.isEmpty() }.setText("617-555-0999")
        // its label from the label picker
        row(table, "617-555-0999").findViewById<View>(R.id.label).performClick()
        row(tableOf(record, VPCMLabelPickerFragment::class.java), "Work").performClick()
        assertTrue(AppHost.until { rows(table).any { r -> texts(r).containsAll(listOf("617-555-0999", "Work")) } })
        row(table, "dana.whitfield@example.com").findViewById<View>(R.id.deleteButton).performClick()
        assertTrue(AppHost.until { items("2001", "CM_EMAIL_VIEW").isEmpty() })
        assertTrue(AppHost.until { shown(table).none { it.contains("dana.whitfield") } })
        // a new group, made in the group picker (addContactCategory), starts chosen
        row(table, "Spring open house").performClick()
        val groups = shownIn(record, VPCMCategoriesMultiSelectionFragment::class.java).requireView()
        var add: View? = null
        assertTrue(AppHost.until { rows(groups.findViewById(R.id.table)).firstOrNull { it.findViewById<View>(R.id.textField) != null }?.also { add = it } != null })
        add!!.findViewById<EditText>(R.id.textField).setText("Golf club")
        add!!.findViewById<View>(R.id.applyButton).performClick()
        // the group's own row, once the server has added it (the add row shows the typed name too)
        assertTrue(AppHost.until { rows(groups.findViewById(R.id.table)).any { r -> r.findViewById<View>(R.id.textField) == null && texts(r).any { it.contains("Golf club") } } })
        groups.findViewById<View>(R.id.doneButton).performClick()
        assertTrue(AppHost.until { shown(table).contains("Golf club") })
        record.findViewById<View>(R.id.editView).performClick() // Done: saves
        assertTrue(AppHost.until { items("2001", "CM_PHONE_MAP").any { it["CPHONE_PHONENUM"] == "617-555-0999" } })
        assertEquals("WORK", items("2001", "CM_PHONE_MAP").single { it["CPHONE_PHONENUM"] == "617-555-0999" }["CPHONE_CD_TYPE"])
        assertEquals(listOf("Golf club", "Spring open house"), items("2001", "CM_CATEGORY_USER").map { it["CCT_TP_CONTACTTYPE"] })
        // the other contacts keep their cells
        assertEquals(1, items("2002", "CM_PHONE_MAP").size)
        assertEquals(1, items("2002", "CM_EMAIL_VIEW").size)
    }

    @Test
    fun c4SocialLookupThenTheProfilesOpen() {
        val summary = contacts()
        row(detailTable(openRecord(summary, "Whitfield")), "Look up social profiles").performClick()
        assertTrue(AppHost.until { contact("2001")["FULLCONTACTINFO_STATUS"] == "2" })
        // the record opened again offers the profiles found
        val record = openRecord(summary, "Whitfield")
        row(detailTable(record), "View social profiles").performClick()
        val social = AppHost.follow(record)
        assertEquals(VPCMSocialActivity::class.java, social.javaClass)
        assertTrue(AppHost.until { texts(social.window.decorView).any { it.contains("Gravatar profile") } })
    }

    @Test
    fun c5TimelineShowsThePlanAndCancelsIt() {
        val record = openRecord(contacts(), "Lee")
        record.findViewById<View>(R.id.activitiesTab).performClick()
        val timeline = fragment(record, VPCMActivitiesFragment::class.java).requireView().findViewById<RecyclerView>(R.id.contactTable)
        val plan = row(timeline, "New Buyer Drip")
        assertTrue(texts(plan).contains("Active"))
        plan.findViewById<View>(R.id.deleteButton).performClick() // "Cancel"
        assertTrue(AppHost.until { contactPlans().single { it["CMP_CD_CONTACTPLAN"] == "8001" }["status"] == "complete" })
        // the timeline is refreshed from the server: the plan is now complete
        assertTrue(AppHost.until { rows(timeline).any { r -> texts(r).containsAll(listOf("New Buyer Drip", "Complete")) } })
    }

    @Test
    fun c5TimelineShowsTheContactsSearchFavouriteFolderAndSaleAndEachTapOpensIt() {
        val summary = contacts()
        // Marcus is the seller on folder 101's cover sheet, of its listing: its menu, then the listing
        val lee = openRecord(summary, "Lee")
        tap(row(timeline(lee), "31 Pinckney St"))
        pick("View Listing")
        listingDetailShows(lee, "73192001")
        // Dana: the search saved for her, run from its menu through the app's router
        val record = openRecord(summary, "Whitfield")
        val timeline = timeline(record)
        tap(row(timeline, "Brookline and JP family homes"))
        pick("Run Search")
        val run = generateSequence { shadowOf(record).nextStartedActivity }.first { it.component?.className == VPDefaultActivity::class.java.name }
        assertEquals(5002, run.getIntExtra(record.getString(R.string.kVPCdSearchID), 0))
        // the listing she made a favourite opens its detail
        tap(row(timeline, "120 Fisher Ave"))
        listingDetailShows(record, "73192005")
        // the folder whose cover sheet names her as buyer: deleted after the confirmation, its row goes
        tap(row(timeline, "12 Marlborough St"))
        assertTrue(AppHost.until { alertText().contains("Confirm Delete") })
        latestAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.until { (Store.map("documents")["folders"] as List<*>).none { (it as Map<*, *>)["DMFC_CD_FOLDER"] == "101" } })
        assertTrue(AppHost.until { shown(timeline).none { it.contains("12 Marlborough St") } })
    }

    @Test
    fun c6LookUpOrQuickAddTheContactOfASavedSearch() {
        val search = AppHost.logIn() as SearchActivity
        assertTrue(AppHost.until { search.findViewById<TextView>(R.id.lblCount).text.endsWith("found") })
        search.findViewById<View>(R.id.btnSave).performClick()
        val form = shownIn(search, VPSavedSearchFragment::class.java).requireView()
        val options = form.findViewById<RecyclerView>(R.id.table)
        // look up: the picker lists the agent's contacts, a search narrows them, a tap connects one
        row(options, "Pick your contact").findViewById<View>(R.id.selection).performClick()
        pick("Select Existing")
        val picker = shownIn(search, VPCMContactPickerFragment::class.java).requireView()
        val people = picker.findViewById<RecyclerView>(R.id.table)
        row(people, "Whitfield")
        picker.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("Lee", false)
        assertTrue(AppHost.until { shown(people).none { it.contains("Whitfield") } })
        row(people, "Marcus Lee").performClick()
        // the emails go to the connected contact, and the toggle says so
        row(options, "Marcus Lee")
        assertTrue(shown(options).contains("Email Listing Changes to Contact"))
        // quick add: a new contact in the detail popup, saved and connected in its place
        row(options, "Marcus Lee").findViewById<View>(R.id.selection).performClick()
        pick("Add New")
        val popup = shownIn(search, VPCMDetailPopupFragment::class.java)
        var fields: RecyclerView? = null
        assertTrue(AppHost.until { popup.childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name)?.view
            ?.findViewById<RecyclerView>(R.id.table)?.takeIf { t -> fields(t, "First Name").isNotEmpty() }?.also { fields = it } != null })
        fields(fields!!, "First Name").single().setText("Rosa")
        fields(fields!!, "Last Name").single().setText("Alvarez")
        popup.requireView().findViewById<View>(R.id.doneButton).performClick()
        assertTrue(AppHost.until { Store.list("contacts").any { it["CC_LASTNAME"] == "Alvarez" } })
        val rosa = Store.list("contacts").single { it["CC_LASTNAME"] == "Alvarez" }
        assertEquals("1001", rosa["owner"])
        row(options, "Rosa Alvarez")
        form.findViewById<View>(R.id.doneButton).performClick()
        @Suppress("UNCHECKED_CAST")
        val saved = Store.map("listingsearch")["savedSearches"] as List<Map<String, Any?>>
        assertTrue(AppHost.until { saved.any { it["CD_CONTACT"] == rosa["cd_Contact"] } })
    }

    @Test
    fun c7PlanAppliedToTheContactWithThePickedValue() {
        val (record, plans) = planSection("Natarajan", "New Buyer Drip")
        row(plans, "Frequency").findViewById<View>(R.id.selectionLabel).performClick()
        row(tableOf(record, VPCMPlanSingleValuePicker::class.java), "Weekly").performClick()
        assertTrue(AppHost.until { shown(plans).contains("Weekly") })
        row(plans, "New Buyer Drip").findViewById<View>(R.id.actionButton).performClick()
        assertTrue(AppHost.until { alertText().contains("Applied New Buyer Drip to Priya Natarajan") })
        val applied = contactPlans().single { it["CMP_CD_CONTACT"] == "2003" }
        assertEquals("7001", applied["cd_Plan"])
        assertEquals("7", (applied["values"] as Map<*, *>)["FREQUENCY"])
    }

    /** The plans list of [summary]'s add-plan screen, with New Buyer Drip's frequency set to [frequency]. */
    private fun newBuyerDripEvery(summary: VPCMSummaryActivity, frequency: String): RecyclerView {
        summary.addPlan()
        val plans = shownIn(summary, VPCMPlanSelectionFragment::class.java).requireView().findViewById<RecyclerView>(R.id.table)
        row(plans, "New Buyer Drip").performClick()
        row(plans, "Frequency").findViewById<View>(R.id.selectionLabel).performClick()
        row(shownIn(summary, VPCMPlanSingleValuePicker::class.java).requireView().findViewById(R.id.table), frequency).performClick()
        assertTrue(AppHost.until { shown(plans).contains(frequency) })
        return plans
    }

    @Test
    fun c7PlanAppliedToSeveralContactsLeavesOutTheOneOnIt() {
        val summary = contacts()
        val plans = newBuyerDripEvery(summary, "Every 2 weeks")
        fields(plans, "Hi there").single().setText("Good morning")
        row(plans, "New Buyer Drip").findViewById<View>(R.id.actionButton).performClick()
        // Marcus, on the plan already, is not offered; the others are, all chosen
        val picker = shownIn(summary, VPCMContactMultiSelectFragment::class.java).requireView()
        row(picker.findViewById(R.id.table), "Natarajan")
        assertTrue(shown(picker.findViewById(R.id.table)).none { it.contains("Marcus") })
        picker.findViewById<View>(R.id.applyButton).performClick()
        assertTrue(AppHost.until { alertText().contains("Applied New Buyer Drip to 4 contacts") })
        assertEquals(mapOf("FREQUENCY" to "7", "GREETING" to "Hello Marcus"), contactPlans().single { it["CMP_CD_CONTACT"] == "2002" }["values"])
        assertEquals(mapOf("FREQUENCY" to "14", "GREETING" to "Good morning"), contactPlans().single { it["CMP_CD_CONTACT"] == "2003" }["values"])
    }

    @Test
    fun c7ContactsLeftOutOfAPlanStayLeftOutWhenTheDeviceTurns() {
        val summary = contacts()
        val plans = newBuyerDripEvery(summary, "Weekly")
        row(plans, "New Buyer Drip").findViewById<View>(R.id.actionButton).performClick()
        row(shownIn(summary, VPCMContactMultiSelectFragment::class.java).requireView().findViewById(R.id.table), "Natarajan").performClick()
        val turned = org.robolectric.util.ReflectionHelpers.getField<org.robolectric.android.controller.ActivityController<VPCMSummaryActivity>>(
            shadowOf(summary), "controller").recreate().get()
        shownIn(turned, VPCMContactMultiSelectFragment::class.java).requireView().findViewById<View>(R.id.applyButton).performClick()
        assertTrue(AppHost.until { alertText().contains("Applied New Buyer Drip to 3 contacts") })
        assertTrue(contactPlans().none { it["CMP_CD_CONTACT"] == "2003" })
    }

    @Test
    fun c8EmailFromATemplateFilledForTheContact() {
        val record = openRecord(contacts(), "Whitfield")
        record.emailContact()
        val picker = fragment(record, VPEmailTemplatePickerFragment::class.java).requireView()
        row(picker.findViewById(R.id.templatesCollection), "Thanks for meeting").performClick()
        assertTrue(AppHost.until { record.supportFragmentManager.findFragmentByTag(VPEmailPreviewDialog::class.java.name) != null })
        @Suppress("UNCHECKED_CAST")
        val sent = (Store.list("generatedEmails") as List<Map<String, Any?>>).single()
        assertEquals("2001", sent["cd_Contact"])
        assertEquals("Great meeting you, Dana", sent["subject"])
    }

    @Test
    fun c9BulkImportSendsTheChosenDeviceContactsAndReportsTheResult() {
        val summary = startImport(online = true)
        // the worker sends the chosen contact (Oscar) to contact/saveContactBulk
        assertTrue("import ${importState()}", AppHost.until(30_000) { importState() == WorkInfo.State.SUCCEEDED })
        assertEquals("1001", Store.list("contacts").single { it["CC_LASTNAME"] == "Reyes" }["owner"])
        assertTrue(Store.list("contacts").none { it["CC_LASTNAME"] == "Quinn" })
        // the result in the import's notification, and the contact list refreshed with Oscar
        assertTrue(AppHost.until { notifications().any { shadowOf(it).contentText == "1 of 1 contacts successfully imported." } })
        summary.findViewById<View>(R.id.allButton).performClick()
        row(summary.findViewById(R.id.contactsTableView), "Reyes")
    }

    // ------------------------------------------------------------------ rules

    @Test
    fun anImportWaitingForTheNetworkIsCancelledFromItsNotification() {
        startImport(online = false)
        assertTrue(AppHost.until { importState() == WorkInfo.State.ENQUEUED })
        val waiting = com.orm.SugarRecord.listAll(org.vp.android.agentapp.common.models.BulkImportContact::class.java)
        assertTrue(waiting.single().fullContactDetailsJsonString.contains("\"CC_LASTNAME\":\"Reyes\""))
        // the import's progress notification (left showing when the network drops mid-import):
        // its Cancel Import action goes to VPNotificationReceiver, which ends the waiting work
        val app = RuntimeEnvironment.getApplication()
        BulkContactImportWorkerUtils.notifyNotificationProgress(app, waiting.single().importRequestId, 0, 1)
        notifications().single().actions.single { it.title == "Cancel Import" }.actionIntent.send()
        assertTrue(AppHost.until { importState() == WorkInfo.State.CANCELLED })
        assertTrue(notifications().isEmpty())
        assertTrue(Store.list("contacts").none { it["CC_LASTNAME"] == "Reyes" })
    }

    @Test
    fun aPlanIsNotAppliedWithoutItsRequiredValue() {
        val (_, plans) = planSection("Natarajan", "New Buyer Drip")
        row(plans, "New Buyer Drip").findViewById<View>(R.id.actionButton).performClick()
        assertTrue(AppHost.until { alertText().contains("Frequency is required before applying plan") })
        assertTrue(contactPlans().none { it["CMP_CD_CONTACT"] == "2003" })
    }

    @Test
    fun aSaveTheServerRefusesShowsItsMessageAndStoresNothing() {
        val record = openRecord(contacts(), "Whitfield")
        record.findViewById<View>(R.id.editView).performClick()
        val table = detailTable(record)
        // an empty required field: no first name, last name or company
        for (label in listOf("First Name", "Last Name", "Company")) fields(table, label).single().setText("")
        record.findViewById<View>(R.id.editView).performClick()
        assertTrue(AppHost.until { alertText().contains("Enter a first name, last name or company before saving the contact.") })
        assertEquals("Error Saving Contact", shadowOf(latestAlert()).title.toString())
        assertEquals("Dana", contact("2001")["CC_FIRSTNAME"])
    }

    @Test
    fun aTimelineTitleThatDoesNotFoldLeavesItsRowsAsTheyAre() {
        val timeline = timeline(openRecord(contacts(), "Lee"))
        row(timeline, "New Buyer Drip")
        tap(row(timeline, "Plans"))
        assertEquals(1, rows(timeline).count { r -> texts(r).any { it.contains("New Buyer Drip") } })
        assertTrue(shown(timeline).contains("Plans"))
    }
}
