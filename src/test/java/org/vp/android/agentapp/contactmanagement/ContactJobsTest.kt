package org.vp.android.agentapp.contactmanagement

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.contactmanagement.activities.VPCMContactActivity
import org.vp.android.agentapp.contactmanagement.activities.VPCMSummaryActivity
import org.vp.android.agentapp.common.fragments.VPEmailPreviewDialog
import org.vp.android.agentapp.contactmanagement.activities.VPCMSocialActivity
import org.vp.android.agentapp.contactmanagement.fragments.VPCMActivitiesFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMBulkImportFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSelectionFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSingleValuePicker
import org.vp.android.agentapp.contactmanagement.fragments.VPEmailTemplatePickerFragment
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import stubserver.Store
import java.time.Duration

/** Contact management jobs C1-C9 (issue 7), from the app's start against the stand-in server. */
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

    /** The edit fields of [table] that show [hint] as their placeholder. */
    private fun fields(table: RecyclerView, hint: String): List<EditText> =
        rows(table).mapNotNull { it.findViewById<View>(R.id.value) as? EditText }.filter { it.hint?.toString() == hint }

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
    fun c9BulkImportEnqueuesTheChosenDeviceContacts() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create("com.android.contacts")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        val summary = contacts()
        summary.addContact()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = AppHost.menuList()
        shadowOf(menu).performItemClick((0 until menu.adapter.count).first { menu.adapter.getItem(it) == "Bulk Add/Update" })
        assertTrue(AppHost.until { summary.supportFragmentManager.findFragmentByTag(VPCMBulkImportFragment::class.java.name)?.view != null })
        val view = summary.supportFragmentManager.findFragmentByTag(VPCMBulkImportFragment::class.java.name)!!.requireView()
        // every device contact not already on the server starts chosen; a tap leaves Nora out
        row(view.findViewById(R.id.table), "Nora Quinn").performClick()
        view.findViewById<View>(R.id.importButton).performClick()
        // The worker itself is not run here: under Robolectric WorkManager leaves the request
        // enqueued (its network constraint is never met), so the test stops at the request.
        val work = androidx.work.WorkManager.getInstance(app)
        val info = work.getWorkInfosForUniqueWork("BULK_CONTACT_IMPORT_WORK_NAME").get().single()
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, info.state)
        // the request's contacts wait for the worker under its id: the chosen one only (Oscar)
        val waiting = com.orm.SugarRecord.listAll(org.vp.android.agentapp.common.models.BulkImportContact::class.java)
        assertEquals(1, waiting.size)
        assertTrue(info.tags.contains(waiting[0].importRequestId))
        assertTrue(waiting[0].fullContactDetailsJsonString.contains("\"CC_LASTNAME\":\"Reyes\""))
        assertEquals(3, waiting[0].importStatus)
    }

    // ------------------------------------------------------------------ rules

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
}
