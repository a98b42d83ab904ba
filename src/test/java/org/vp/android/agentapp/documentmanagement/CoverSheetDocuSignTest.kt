package org.vp.android.agentapp.documentmanagement

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
import org.vp.android.agentapp.documentmanagement.screens.docusign.DocuInventoryFragment
import org.vp.android.agentapp.documentmanagement.screens.docusign.DocuInventoryFragmentDirections
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersFragment
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import stubserver.Store

/** Cover sheet and DocuSign, jobs D9-D13, reached from a folder's options. */
@Suppress("UNCHECKED_CAST")
class CoverSheetDocuSignTest : AppTest() {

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
    fun d10DocuSignLoginRefusedThenAccepted() {
        val screen = openFolders()
        // the folder's DocuSign option: no account is linked to this user, so the login dialog opens
        folderOption(screen, PURCHASE, 3)
        val vm = screen.folderScreenViewModel
        assertTrue(AppHost.until { withState(vm) { it.docuSignLoginDialogOpen } })

        vm.docuSignLogin(DocuSignLoginRequest("alice.morgan@example.com", "wrong"))
        assertTrue(AppHost.until { withState(vm) { it.docuSignLoginResponse } is Fail })
        assertEquals("The DocuSign user name or password is incorrect.",
            (withState(vm) { it.docuSignLoginResponse } as Fail).error.message)
        assertEquals("", vm.prefs.dsAccountId ?: "")

        vm.docuSignLogin(DocuSignLoginRequest("alice.morgan@example.com", "DocuSign#1"))
        assertTrue(AppHost.until { withState(vm) { it.docuSignLoginResponse } is Success })
        assertEquals("a1f0c2d4-1001", withState(vm) { it.docuSignLoginResponse }()!!.accountID)
        assertEquals("a1f0c2d4-1001", vm.prefs.dsAccountId)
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
}
