package org.vp.android.agentapp.documentmanagement

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignGetInventoryRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignLoginRequest
import org.vp.android.agentapp.documentmanagement.DocumentJobsTest.Companion.PURCHASE
import org.vp.android.agentapp.documentmanagement.DocumentJobsTest.Companion.await
import org.vp.android.agentapp.documentmanagement.DocumentJobsTest.Companion.folderOption
import org.vp.android.agentapp.documentmanagement.DocumentJobsTest.Companion.onMain
import org.vp.android.agentapp.documentmanagement.DocumentJobsTest.Companion.openFolders
import org.vp.android.agentapp.documentmanagement.DocumentJobsTest.Companion.shown
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetFragment
import org.vp.android.agentapp.documentmanagement.screens.coversheet.updateCoverSheet
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSAssignFragment
import org.vp.android.agentapp.documentmanagement.screens.docusign.DSEnvelopeFragment
import org.vp.android.agentapp.documentmanagement.screens.docusign.DocuInventoryFragment
import org.vp.android.agentapp.documentmanagement.screens.docusign.DocuInventoryFragmentDirections
import org.vp.android.agentapp.documentmanagement.screens.edit_document.ViewDocumentActivity
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersFragment
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.texts
import org.vp.android.agentapp.host.AppTest
import stubserver.Store
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Cover sheet and DocuSign, jobs D9-D13, reached from a folder's options; the later tests tap the
 * Compose screens as a user does (through their semantics) and check what the server keeps.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalComposeUiApi::class)
@Config(qualifiers = "h1400dp") // a tall screen, so that the lists show all their rows
class CoverSheetDocuSignTest : AppTest() {

    /** The Compose nodes [activity] shows, its dialogs' included, as a user sees them (merged). */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { owner(it.baseContext) }
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) === activity }.map { it.window!!.decorView }
        return windows.flatMap(::roots).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
    }


    /** Waits (frame by frame) for a node that [matches] and returns it (the [nth] of them; the last by default). */
    private fun find(activity: Activity, what: String, nth: Int = -1, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        var node: SemanticsNode? = null
        val found = AppHost.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            node = nodes(activity).filter(matches).let { if (nth < 0) it.lastOrNull() else it.getOrNull(nth) }; node != null
        }
        assertTrue("$what is shown; shown: " + nodes(activity).map { it.texts() }.filter { it.isNotEmpty() }, found)
        return node!!
    }

    /** Taps what shows [text] (a part of it, with a leading "~"), as a user does. */
    private fun tap(activity: Activity, text: String, nth: Int = -1) = find(activity, "\"$text\"", nth) { n ->
        n.texts().any { it == text || text.startsWith("~") && text.substring(1) in it } &&
            SemanticsActions.OnClick in n.config && SemanticsActions.SetText !in n.config
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [text] into the field that shows [shown] (its label or its text; a part of it, with a leading "~"). */
    private fun type(activity: Activity, shown: String, text: String, nth: Int = -1) {
        val field = find(activity, "field \"$shown\"", nth) { n ->
            n.texts().any { it == shown || shown.startsWith("~") && shown.substring(1) in it } && SemanticsActions.SetText in n.config
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // the field shows what was typed before the user goes on
        find(activity, "field showing \"$text\"") { n -> n.id == field.id && n.config.getOrNull(SemanticsProperties.EditableText)?.text == text }
    }

    private fun shows(activity: Activity, text: String) = find(activity, "\"$text\"") { n -> n.texts().any { text in it } }

    private fun sheetValues(folder: String) =
        ((Store.map("coversheets")["sheets"] as Map<String, Any?>)[folder] as Map<String, Any?>)["values"] as Map<String, Any?>

    /** Opens folder 101's cover sheet, changes the buyer's full name to [name] as the row editor does, saves, and opens it again. */
    private fun saveBuyerName(name: String): String? {
        val screen = openFolders()
        val sheet = folderOption(screen, PURCHASE, 0) as CoverSheetFragment
        val vm = sheet.coverSheetScreenViewModel
        val rows = await(vm) { it.mapCollapsibleRows }
        val buyer = rows.values.first { it?.name == "BUYER_FULLNAME" }!!
        assertEquals("Dana Whitfield", buyer.value)
        onMain { vm.updateSectionSingleRow(rows, buyer.copy(value = name)) }
        AppHost.until { sheet.mapSections.values.any { it?.name == "BUYER_FULLNAME" && it.value == name } }
        sheet.lifecycleScope.launch { updateCoverSheet(sheet) } // the toolbar's save
        await(vm) { it.updateCoverSheet }
        assertEquals(name, sheetValues("101")["BUYER_FULLNAME"])
        // the next opening fetches what was saved
        sheet.findNavController().popBackStack()
        val again = folderOption(shown(screen.requireActivity()) as FoldersFragment, PURCHASE, 0) as CoverSheetFragment
        return await(again.coverSheetScreenViewModel) { it.mapCollapsibleRows }.values.first { it?.name == "BUYER_FULLNAME" }?.value
    }

    @Test
    fun d9CoverSheetSavedIsTheOneFetchedNext() {
        assertEquals("Dana Whitfield-Reyes", saveBuyerName("Dana Whitfield-Reyes"))
    }

    @Test
    fun coverSheetValuesWithMarkupCharactersSurviveTheXmlRoundTrip() {
        assertEquals("Smith & Sons <Trust> \"A\"", saveBuyerName("Smith & Sons <Trust> \"A\""))
    }

    @Test
    fun d10DocuSignAccountIsLinkedThroughTheWebLogin() {
        val screen = openFolders()
        val app = screen.requireActivity()
        // the folder's DocuSign option: no account is linked to this user, so the login dialog opens
        folderOption(screen, PURCHASE, 3)
        shows(app, "Please log into your DocuSign account through the web.")
        tap(app, "OK")
        var opened: Intent? = null
        assertTrue(AppHost.until {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { opened = it } != null
        })
        // the browser opens the link: the sign-in page of the app's own server, which links the account
        val link = opened!!.dataString!!
        assertTrue(link, link.startsWith(app.getString(R.string.VPAgentAPIBaseURLString) + "docuSign/consent/"))
        assertTrue(URL(link).readText().contains("is linked"))
        assertEquals("a1f0c2d4-1001", (Store.map("docusign")["linked"] as Map<String, Any?>)["1001"])
        // now the same option goes straight to the folder's DocuSign inventory
        assertTrue(folderOption(screen, PURCHASE, 3) is DocuInventoryFragment)
    }

    /** Links agent's DocuSign account and opens folder 101's DocuSign inventory. */
    private fun openInventory(): DocuInventoryFragment {
        val screen = openFolders()
        screen.folderScreenViewModel.docuSignLogin(DocuSignLoginRequest("alice.morgan@example.com", "DocuSign#1"))
        await(screen.folderScreenViewModel) { it.docuSignLoginResponse }
        return folderOption(screen, PURCHASE, 3) as DocuInventoryFragment
    }

    @Test
    fun d11InventoryListsTheFolderEnvelopesAndCreatesOne() {
        val inventory = openInventory()
        val vm = inventory.inventoryScreenViewModel
        assertEquals(listOf("9001"), await(vm) { it.inventoryResponse }.DSE_SUMMARY!!.map { it.DSE_CD_ENVELOPE })
        onMain { vm.createEnvelope(DocuSignGetInventoryRequest("101")) }
        await(vm) { it.createEnvelopResponse }
        val envelopes = Store.map("docusign")["envelopes"] as List<Map<String, Any?>>
        assertEquals(2, envelopes.count { it["DMFD_CD_FOLDER"] == "101" && it["owner"] == "1001" })
    }

    @Test
    fun movingARecipientRenumbersTheRoutingOrderOnTheServer() {
        val inventory = openInventory()
        // a new envelope (the folder's sent one takes no changes) starts with the default roles
        onMain { inventory.inventoryScreenViewModel.createEnvelope(DocuSignGetInventoryRequest("101")) }
        await(inventory.inventoryScreenViewModel) { it.createEnvelopResponse }
        fun envelopes() = Store.map("docusign")["envelopes"] as List<Map<String, Any?>>
        val code = envelopes().first { it["DMFD_CD_FOLDER"] == "101" && it["DSE_CD_ENVELOPE"] != "9001" }["DSE_CD_ENVELOPE"].toString()
        val envelope = onMain { inventory.envelopeScreenViewModel.fetchEnvelope(DSFetchEnvelopeRequest("101", code)) }
            .let { flow -> AppHost.until { flow.value.complete }; flow.value()!! }
        inventory.findNavController().navigate(
            DocuInventoryFragmentDirections.actionInventoryFragmentToAssignFragment(inventory.args.folder, envelope))
        val assign = shown(inventory.requireActivity()) as DSAssignFragment
        val vm = assign.assignScreenViewModel
        val signers = await(vm) { it.docsWithSignatorsResponse }.DSR_SUMMARY!!
        assertEquals(listOf("Buyer", "Seller", "Listing Agent"), signers.map { it.DSR_DS_ROLE })
        // the user drags the listing agent to the top
        vm.moveItems(2, 0, withState(vm) { it.docsWithSignatorsResponse })
        fun order() = (envelopes().first { it["DSE_CD_ENVELOPE"] == code }["recipients"] as List<Map<String, Any?>>)
            .associate { it["DSR_DS_ROLE"] to it["DSR_INT_ROUTINGORDER"].toString() }
        assertTrue(AppHost.until { order()["Listing Agent"] == "1" })
        assertEquals(mapOf("Listing Agent" to "1", "Buyer" to "2", "Seller" to "3"), order())
    }

    // ------------------------------------------------------------------ the screens, as a user taps them

    /** Opens folder 101's cover sheet from the folder's options and returns the app's documents screen. */
    private fun openCoverSheet(): Activity {
        val screen = openFolders()
        folderOption(screen, PURCHASE, 0)
        return screen.requireActivity()
    }

    @Test
    fun d9ListingPickerFillsTheListingSection() {
        val app = openCoverSheet()
        tap(app, "Listing")
        tap(app, "Find Listing")
        type(app, "Search", "Union Park")
        tap(app, "~14 Union Park")
        // back on the cover sheet, the server has filled the section from the listing, and the sheet shows it
        assertTrue(AppHost.until { sheetValues("101")["MLS_NUMBER"] == "73192002" })
        assertEquals("14 Union Park", sheetValues("101")["LISTINGADDR1"])
        find(app, "the new MLS number") { n -> "73192002" in n.texts() && SemanticsActions.SetText in n.config }
    }

    @Test
    fun d9AgentPickerFillsTheSellingAgentSection() {
        val app = openCoverSheet()
        tap(app, "Selling Agent")
        tap(app, "Find Selling Agent")
        type(app, "Search", "Chen")
        tap(app, "~Bob Chen")
        assertTrue(AppHost.until { sheetValues("101")["SELLINGAGENT_NAME"] == "Bob Chen" })
        assertEquals("Cambridge Office", sheetValues("101")["SELLINGBROKER_FIRMNAME"])
    }

    @Test
    fun d9ContactPickerFillsTheTitleCompanySection() {
        val app = openCoverSheet()
        tap(app, "Title Company")
        tap(app, "Find Title Company")
        tap(app, "Grace Hall")
        assertTrue(AppHost.until { sheetValues("101")["TITLECOMPANY_OFFICER"] == "Grace Hall" })
        assertEquals("grace.hall@example.net", sheetValues("101")["TITLECOMPANY_EMAIL"])
    }

    @Test
    fun d9BuyerIsSentTheEDocsConsent() {
        val app = openCoverSheet()
        tap(app, "Buyer")
        tap(app, "Send eDocs Consent")
        fun consents() = ((Store.map("coversheets")["sheets"] as Map<String, Any?>)["101"] as Map<String, Any?>)["consents"] as List<Map<String, Any?>>
        assertTrue(AppHost.until { consents().isNotEmpty() })
        assertEquals("dana.whitfield@example.com", consents().single()["EMAIL"])
    }

    @Test
    fun d9MyInfoLoadReportsItsSuccess() {
        val sheet = folderOption(openFolders(), PURCHASE, 0) as CoverSheetFragment
        val vm = sheet.coverSheetScreenViewModel
        val rows = await(vm) { it.mapCollapsibleRows }
        // the My Info section's "Find My Info", as its row click runs it
        val loaded = onMain {
            vm.performAction2("My Info" to rows["My Info"], "Find My Info", emptyMap(), rows, sheet.coverSheetFragmentArgs.folder, Uninitialized)
        } as StateFlow<Async<*>>
        assertTrue(AppHost.until { loaded.value is Success })
        assertEquals("Alice Morgan", sheetValues("101")["AGENT_NAME"])
    }

    @Test
    fun d9ConsentEmailEditReportsItsNewTitle() {
        val sheet = folderOption(openFolders(), PURCHASE, 0) as CoverSheetFragment
        val vm = sheet.coverSheetScreenViewModel
        val rows = await(vm) { it.mapCollapsibleRows }
        // an edit of the Buyer's e-mail, the section's eConsent row, waits on this to rebuild the screen
        val buyer = rows.filterValues { it?.sectionData?.label == "Buyer" }
        val title = onMain { vm.updateAction2Title("BUYER_EMAIL" to rows["BUYER_EMAIL"], buyer, rows, Uninitialized) }
        assertTrue(AppHost.until { title.value is Success })
    }

    /** Links agent's DocuSign account and opens folder 101's DocuSign inventory screen. */
    private fun openInventoryScreen(): Activity = openInventory().requireActivity()

    private fun envelopes() = Store.map("docusign")["envelopes"] as List<Map<String, Any?>>

    @Test
    fun d11DefaultEmailTextIsUpdated() {
        val app = openInventoryScreen()
        type(app, "~Please review and sign", "Documents for 12 Marlborough St, please sign.")
        tap(app, "Update Default Text")
        shows(app, "Update Successful")
        assertEquals("Documents for 12 Marlborough St, please sign.", (Store.map("docusign")["emailText"] as Map<String, Any?>)["101"])
    }

    @Test
    fun d11SentEnvelopeOpensItsAccessLink() {
        val app = openInventoryScreen()
        tap(app, "~Purchase - 12 Marlborough St")
        tap(app, "Return to DocuSign")
        var opened: Intent? = null
        // (the app's earlier screens may have started activities too: the browser's is the one that views)
        assertTrue(AppHost.until {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { opened = it } != null
        })
        assertTrue(opened!!.dataString, opened!!.dataString!!.contains("docuSign/console/9001"))
    }

    @Test
    fun d11SubmittingAnEnvelopeWithoutDocumentsIsRefused() {
        val app = openInventoryScreen()
        tap(app, "Create New Envelope")
        tap(app, "Inventory")
        tap(app, "~Envelope 2")
        tap(app, "Submit To DocuSign: Envelope 2")
        tap(app, "Yes")
        shows(app, "Add at least one document to the envelope before submitting it.")
        assertEquals("", envelopes().first { it["DSE_DS_ENVELOPENAME"] == "Envelope 2" }["DSE_DS_STATUS"])
    }

    /**
     * The envelope screen fills its fields from the envelope it loads, and again a second later
     * (DSEnvelopeFragment); a user types after that.
     */
    private fun awaitEnvelopeFields(app: Activity) {
        assertTrue(AppHost.until { shown(app as FragmentActivity) is DSEnvelopeFragment })
        val vm = (shown(app as FragmentActivity) as DSEnvelopeFragment).envelopeScreenViewModel
        val loaded = await(vm) { it.fetchEnvelopeResponse }.let { System.currentTimeMillis() }
        assertTrue(AppHost.until { System.currentTimeMillis() - loaded > 1500 && !withState(vm) { it.pickValue } })
    }

    @Test
    fun d12EnvelopeNameIsSavedAndAnEmptyOneRefused() {
        val app = openInventoryScreen()
        tap(app, "Create New Envelope")
        awaitEnvelopeFields(app)
        type(app, "Envelope 2", "Whitfield closing")
        tap(app, "Save")
        assertTrue(AppHost.until { envelopes().any { it["DSE_DS_ENVELOPENAME"] == "Whitfield closing" } })
        tap(app, "OK")
        // an empty name is refused, and the envelope keeps its name (the screen leaves a refusal unshown)
        type(app, "Whitfield closing", "")
        tap(app, "Save")
        val vm = (shown(app as FragmentActivity) as DSEnvelopeFragment).envelopeScreenViewModel
        assertTrue(AppHost.until { withState(vm) { it.updateEnvelopeResponse }()?.message == "Please enter a name for the envelope." })
        assertTrue(envelopes().any { it["DSE_DS_ENVELOPENAME"] == "Whitfield closing" })
    }

    @Test
    fun aBackPressOnTheSignersGoesBackOneScreen() {
        val app = openInventoryScreen() as FragmentActivity
        tap(app, "Create New Envelope")
        tap(app, "Assign")
        assertTrue(AppHost.until { shown(app) is DSAssignFragment })
        app.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        app.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(!AppHost.until(1500) { shown(app) is DocuInventoryFragment })
        assertTrue(shown(app) is DSEnvelopeFragment)
    }

    /** Creates an envelope in folder 101's inventory, opens its signers, and adds the lead paint disclosure to it. */
    private fun assignScreenWithADocument(): Activity {
        val app = openInventoryScreen()
        tap(app, "Create New Envelope")
        tap(app, "Assign")
        tap(app, "~Lead Paint Disclosure")
        assertTrue(AppHost.until { (newEnvelope()["documents"] as List<*>).size == 1 })
        // the screen lists it among the envelope's documents once it has reloaded; until then it
        // shows the folder's copy, and a tap on that asks to add it again
        assertTrue(AppHost.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            nodes(app).map { it.texts() }.dropWhile { "DS Summery Documents" !in it }.any { "Lead Paint Disclosure" in it }
        })
        return app
    }

    private fun newEnvelope() = envelopes().first { it["DSE_DS_ENVELOPENAME"] == "Envelope 2" }

    private fun recipient(role: String) = (newEnvelope()["recipients"] as List<Map<String, Any?>>).first { it["DSR_DS_ROLE"] == role }

    /** Taps the "Ok" of the app's view-based message dialog (BaseFragment.showErrorDialog) once it shows [message]. */
    private fun okOnMessage(message: String) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        var ok: View? = null
        assertTrue("\"$message\" is shown", AppHost.until {
            ok = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { views(it.window!!.decorView) }
                .lastOrNull { all -> all.any { (it as? android.widget.TextView)?.text?.toString() == message } }
                ?.firstOrNull { (it as? android.widget.TextView)?.text?.toString() == "Ok" }
            ok != null
        })
        ok!!.performClick()
    }

    @Test
    fun d13SignerIsPickedFromContactsNotedAndCleared() {
        val app = assignScreenWithADocument()
        // rows: Buyer, Seller, Listing Agent
        tap(app, "Find Contact", 1)
        tap(app, "Marcus Lee")
        assertTrue(AppHost.until { recipient("Seller")["DSR_DS_NAME"] == "Marcus Lee" })
        assertEquals("marcus.lee@example.com", recipient("Seller")["DSR_DS_EMAIL"])
        okOnMessage("Signature Member Successfully Updated")
        tap(app, "Add Note", 1)
        type(app, "", "Please sign after the buyer.")
        tap(app, "Done")
        assertTrue(AppHost.until { recipient("Seller")["DSR_DS_NOTE"] == "Please sign after the buyer." })
        tap(app, "Clear", 1)
        assertTrue(AppHost.until { recipient("Seller")["DSR_DS_NAME"] == "" })
    }

    @Test
    fun d13SubmitIsRefusedWhileASignerIsMissingThenSends() {
        val app = assignScreenWithADocument()
        for ((row, name) in listOf("Dana Whitfield", "Marcus Lee").withIndex()) {
            tap(app, "Find Contact", row)
            tap(app, name)
            okOnMessage("Signature Member Successfully Updated")
        }
        shows(app, "Marcus Lee")
        tap(app, "Submit To DocuSign")
        tap(app, "Ok")
        // the document has signature fields for the listing agent, who has no signer yet
        shows(app, "Listing Agent has a signature field in Lead Paint Disclosure but no signer.")
        assertEquals("", newEnvelope()["DSE_DS_STATUS"])
        assertEquals("Dana Whitfield", recipient("Buyer")["DSR_DS_NAME"])
        tap(app, "OK")
        tap(app, "Find Contact", 2)
        tap(app, "Grace Hall")
        okOnMessage("Signature Member Successfully Updated")
        shows(app, "Grace Hall")
        tap(app, "Submit To DocuSign")
        tap(app, "Ok")
        assertTrue(AppHost.until { newEnvelope()["DSE_DS_STATUS"] == "Sent" })
    }

    private fun tabsOfTheDocument() =
        ((newEnvelope()["documents"] as List<Map<String, Any?>>).single()["tabs"] as List<Map<String, Any?>>).map { it["DST_DS_FIELDNAME"] }

    @Test
    fun d13SignatureFieldIsDeletedFromItsDocument() {
        val app = assignScreenWithADocument()
        tap(app, "Lead Paint Disclosure") // the envelope's document: its options
        tap(app, "View Signatories")
        tap(app, "SELLER_SIGNATURE")
        tap(app, "Delete")
        assertTrue(AppHost.until { "SELLER_SIGNATURE" !in tabsOfTheDocument() })
        assertEquals(listOf("BUYER_SIGNATURE", "BUYER_DATE", "SELLER_DATE", "LISTING_AGENT_SIGNATURE", "LISTING_AGENT_DATE"), tabsOfTheDocument())
        // the signatories shown are reloaded without it
        assertTrue(AppHost.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            nodes(app).any { "SELLER_DATE" in it.texts() } && nodes(app).none { "SELLER_SIGNATURE" in it.texts() }
        })
    }

    @Test
    fun d13SignatureDocumentIsViewedWithItsSigners() {
        val app = assignScreenWithADocument()
        tap(app, "Find Contact", 0)
        tap(app, "Dana Whitfield")
        okOnMessage("Signature Member Successfully Updated")
        tap(app, "View") // the envelope's document's, below the folder's
        var viewer: Intent? = null
        assertTrue(AppHost.until {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ViewDocumentActivity::class.java.name }?.also { viewer = it } != null
        })
        assertEquals("Lead Paint Disclosure", viewer!!.getStringExtra("extra_doc_title"))
        val pdf = File(viewer!!.getParcelableExtra<Uri>("com.pspdfkit.ui.PdfActivity.EXTRA_URI")!!.path!!).readText(Charsets.ISO_8859_1)
        assertTrue(pdf, "(Buyer Signature: ____________ Dana Whitfield)" in pdf)
    }

    @Test
    fun assigningSignersToAnEnvelopeGoneFromTheServerShowsTheFailureAndEndsTheWait() {
        val app = openInventoryScreen()
        tap(app, "Create New Envelope")
        tap(app, "Inventory")
        shows(app, "Envelope 2")
        // meanwhile the envelope is deleted on the server
        Store.remove(envelopes() as MutableList<MutableMap<String, Any>>, "DSE_DS_ENVELOPENAME", "Envelope 2")
        tap(app, "~Envelope 2")
        tap(app, "Assign Signer(s)")
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // the server's answer is shown, and the progress dialog no longer covers the screen
        assertTrue(AppHost.until {
            val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
            shown.any { d -> views(d.window!!.decorView).any { "The envelope was not found." in ((it as? android.widget.TextView)?.text ?: "") } } &&
                shown.none { it.findViewById<View>(R.id.spinner) != null }
        })
    }

    @Test
    fun d9CoverSheetShowsEachSectionOnceWithTheFetchedValues() {
        val sheet = folderOption(openFolders(), PURCHASE, 0) as CoverSheetFragment
        val sections = await(sheet.coverSheetScreenViewModel) { it.listCollapsibleSections }
        val labels = sections.map { it.sectionData.label }
        assertEquals(labels.distinct(), labels)
        assertEquals("Dana Whitfield", sections.flatMap { it.rows.values }.single { it?.name == "BUYER_FULLNAME" }?.value)
    }
}
