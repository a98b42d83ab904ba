package org.vp.android.agentapp.documentmanagement

import android.app.Dialog
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.pspdfkit.ui.PdfActivityIntentBuilder
import com.vanpra.composematerialdialogs.MaterialDialogState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentFromUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.request.packages.DeletePackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderFragment
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsFragment
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.edit_document.EditDocumentActivity
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FolderOptionClick
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersFragment
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesFragment
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesFragmentDirections
import org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments.PackageDocumentsFragment
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.AppTest
import stubserver.Store

/** Documents part, jobs D1-D8: folders, documents, PDF save and packages, from the menu through the documents graph. */
@Suppress("UNCHECKED_CAST")
class DocumentJobsTest : AppTest() {

    companion object {
        const val PURCHASE = "12 Marlborough St - Whitfield Purchase"
        const val LISTING = "20 Brattle St - Listing"

        /** Logs in, opens "Documents" from the menu and returns the folders screen (the graph's start). */
        fun openFolders(): FoldersFragment {
            val docs = AppHost.menu(AppHost.logIn(), "Documents") as DocumentsActivity
            return shown(docs) as FoldersFragment
        }

        /** The fragment the documents graph shows now. */
        fun shown(activity: FragmentActivity): Fragment {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            AppHost.until { host.childFragmentManager.fragments.isNotEmpty() }
            return host.childFragmentManager.fragments.last()
        }

        /** Runs the app's suspend call on the main thread, as its screens do, idling the looper until it returns. */
        fun <T> onMain(block: suspend () -> T): T {
            var result: Result<T>? = null
            MainScope().launch { result = runCatching { block() } }
            assertTrue("call returns", AppHost.until { result != null })
            return result!!.getOrThrow()
        }

        /** Waits for a state's call to finish and returns its value. */
        fun <S : MavericksState, T> await(vm: MavericksViewModel<S>, read: (S) -> Async<T>): T {
            assertTrue("state loads", AppHost.until { withState(vm) { read(it) }.complete })
            return withState(vm) { read(it) }()!!
        }

        /** Taps a row of the folder options dialog (0 cover sheet, 1 documents, 2 share, 3 DocuSign) for the folder named [name]. */
        fun folderOption(screen: FoldersFragment, name: String, row: Int): Fragment {
            val folder = await(screen.addNewFolderViewModel) { it.listFolders }.folders!!.first { it.DMFC_NM_FOLDER == name }
            screen.folderScreenViewModel.updateSelectedFolder(folder)
            FolderOptionClick(MaterialDialogState(true), screen, MainScope(), mutableStateOf(folder))(row, "")
            AppHost.until { shown(screen.requireActivity()) !== screen }
            return shown(screen.requireActivity())
        }

        fun data() = Store.map("documents")
        fun rows(set: String) = data()[set] as List<MutableMap<String, Any?>>

        /** The texts the latest dialog shows. */
        fun dialogTexts(): List<String> {
            val dialog = ShadowDialog.getLatestDialog() as Dialog? ?: return emptyList()
            fun texts(v: View): List<String> = when (v) {
                is TextView -> listOf(v.text.toString())
                is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else -> emptyList()
            }
            return texts(dialog.window!!.decorView)
        }
    }

    private fun documentsVm(fragment: Fragment): DocumentsScreenViewModel =
        fragment.javaClass.getDeclaredMethod("getDocumentsViewModel").apply { isAccessible = true }.invoke(fragment) as DocumentsScreenViewModel

    @Test
    fun d1FoldersListCreateWithCopyAndDelete() {
        val screen = openFolders()
        val names = await(screen.addNewFolderViewModel) { it.listFolders }.folders!!.map { it.DMFC_NM_FOLDER }
        assertEquals(setOf(PURCHASE, LISTING), names.toSet())

        // the add button opens the new-folder screen; a folder copied from 101 holds its documents
        screen.findNavController().navigate(R.id.addNewFoldersFragment)
        val add = shown(screen.requireActivity()) as AddNewFolderFragment
        onMain { add.addNewFolderViewModel.createFolder(CreateFolderRequest("101", "Buyer: Ann Poe", "9 Oak St - Poe Purchase")) }
        await(add.addNewFolderViewModel) { it.addNewFolder }
        val created = rows("folders").first { it["DMFC_NM_FOLDER"] == "9 Oak St - Poe Purchase" }
        assertEquals(2, rows("documents").count { it["DMFD_CD_FOLDER"] == created["DMFC_CD_FOLDER"] })

        // folder options -> Delete Folder -> confirm
        screen.folderScreenViewModel.deleteUserFolder(DeleteFolderRequest("102"))
        await(screen.folderScreenViewModel) { it.deleteFolder }
        assertNull(rows("folders").firstOrNull { it["DMFC_CD_FOLDER"] == "102" })
    }

    @Test
    fun d2DocumentsOfAFolder() {
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        val names = await(documentsVm(documents)) { it.listDocuments }.documents!!.map { it.DMFD_NM_DM_DOC }
        assertEquals(setOf("Purchase and Sale Agreement", "Lead Paint Disclosure"), names.toSet())
    }

    /** Fetches [code] through the documents screen and opens it in the PDF editor as the screen does. */
    private fun openInEditor(documents: DocumentsFragment, code: String): EditDocumentActivity {
        val vm = documentsVm(documents)
        val document: Document = await(vm) { it.listDocuments }.documents!!.first { it.DMFD_CD_DM_DOC == code }
        onMain { vm.fetchDocument(FetchDocumentPackageRequest(DMFD_CD_DM_DOC = document.DMFD_CD_DM_DOC)) }
        val file = await(vm) { it.fetchDocumentResponse }
        val intent = PdfActivityIntentBuilder.fromUri(documents.requireContext(), Uri.fromFile(file))
            .activityClass(EditDocumentActivity::class.java).build()
        intent.putExtra("extra_document", document)
        return Robolectric.buildActivity(EditDocumentActivity::class.java, intent).setup().get()
    }

    @Test
    fun d3EditedPdfIsSavedToTheServer() {
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        val editor = openInEditor(documents, "201")
        val before = rows("documents").first { it["DMFD_CD_DM_DOC"] == "201" }["PDF"]
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertTrue(AppHost.until { "Document Saved Successfully" in dialogTexts() })
        val after = rows("documents").first { it["DMFD_CD_DM_DOC"] == "201" }["PDF"] as String
        assertNotEquals(before, after)
        assertTrue(String(java.util.Base64.getDecoder().decode(after)).startsWith("%PDF"))
    }

    @Test
    fun aSaveWhoseReplyCarriesAMessageIsShownAsAFailure() {
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        val editor = openInEditor(documents, "202")
        // meanwhile the document leaves the folder: the server answers {status: ERROR, message}
        Store.remove(rows("documents") as MutableList<MutableMap<String, Any>>, "DMFD_CD_DM_DOC", "202")
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertTrue(AppHost.until { "The document was not found in this folder." in dialogTexts() })
        assertTrue("Sorry" in dialogTexts())
    }

    @Test
    fun d8PackagesListCreateAndDelete() {
        val screen = openFolders()
        screen.findNavController().navigate(R.id.packagesFragment)
        val packages = shown(screen.requireActivity()) as PackagesFragment
        val vm = packages.packagesScreenViewModel
        assertEquals(setOf("Buyer Package", "Listing Package"),
            await(vm) { it.listPackages }.packages!!.map { it.DMUPC_NM_PACKAGE }.toSet())
        vm.createPackage(AddPackageRequest("Condo Package"))
        await(vm) { it.addNewPackage }
        assertTrue(rows("packages").any { it["DMUPC_NM_PACKAGE"] == "Condo Package" && it["owner"] == "1001" })
        vm.deleteUserPackage(DeletePackageRequest("802"))
        await(vm) { it.deletePackage }
        assertNull(rows("packages").firstOrNull { it["DMUPC_CD_DM_PACKAGE"] == "802" })
    }

    @Test
    fun packageDocumentsAreAddedAndRemoved() {
        val screen = openFolders()
        screen.findNavController().navigate(R.id.packagesFragment)
        val packages = shown(screen.requireActivity()) as PackagesFragment
        val buyer = await(packages.packagesScreenViewModel) { it.listPackages }.packages!!.first { it.DMUPC_NM_PACKAGE == "Buyer Package" }
        // the package's "work with" option
        packages.findNavController().navigate(PackagesFragmentDirections.actionPackagesFragmentToPackageDocumentsFragment(buyer))
        val docs = shown(screen.requireActivity()) as PackageDocumentsFragment
        val vm = docs.packageDocumentsScreenViewModel
        assertEquals(3, await(vm) { it.listDocuments }.documents!!.size)
        onMain { vm.addDocument(AddDocumentToUserPackageRequest("801", "302")) }
        await(vm) { it.addDocumentResponse }
        onMain { vm.deleteDocument(DeleteDocumentFromUserPackageRequest("801", "306")) }
        await(vm) { it.deleteDocumentResponse }
        val stored = rows("packages").first { it["DMUPC_CD_DM_PACKAGE"] == "801" }["docs"] as List<Any?>
        assertEquals(setOf("301", "303", "302"), stored.map { it.toString() }.toSet())
    }
}
