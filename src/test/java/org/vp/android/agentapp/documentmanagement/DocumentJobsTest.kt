/*
 * Robolectric tests run the documents area of the app end to end. Each test logs in through the
 * shared host, opens the documents activity and moves through its navigation graph. It then calls
 * screen view models or the screens' own click actions, and checks both what the UI shows and the
 * rows in the stub server's "documents" data. All waiting goes through AppHost.until, which idles
 * the main looper until a condition holds, so each call is made on the test thread and its result
 * is read only after a wait. Compose checks advance frames 16 ms at a time through showing, find
 * and tap.
 */
package org.vp.android.agentapp.documentmanagement

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.pspdfkit.ui.PdfActivityIntentBuilder
import com.vanpra.composematerialdialogs.MaterialDialogState
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentFromUserPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.SaveInboxDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.request.packages.DeletePackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox.AddDocumentFromInboxFragment
import org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox.DeleteFileClickAction
import org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox.RenameLaunchAction
import org.vp.android.agentapp.documentmanagement.screens.add_new_document.AddDocumentTopBarAddAction
import org.vp.android.agentapp.documentmanagement.screens.add_new_document.AddNewDocumentFragment
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderFragment
import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderViewModel
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsFragment
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsFragmentDirections
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.LoadFolderDocumentsAction
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectDocumentTopBarAddDocument
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectDocumentsFragment
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectFolderFragment
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents.SelectFolderFragmentDirections
import org.vp.android.agentapp.documentmanagement.screens.edit_document.EditDocumentActivity
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FolderOptionClick
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FoldersFragment
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesFragment
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesFragmentDirections
import org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments.PackageDocumentsFragment
import org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments.PackageDocumentsFragmentDirections
import org.vp.android.agentapp.documentmanagement.screens.share_document.ShareDocumentFragment
import org.vp.android.agentapp.documentmanagement.screens.share_document.fetchDocumentPackage
import org.vp.android.agentapp.host.AppHost
import org.vp.android.agentapp.host.composeNodes
import org.vp.android.agentapp.host.texts
import org.vp.android.agentapp.host.AppTest
import stubserver.Store

/**
 * Host stand-in for the device's PDF renderer, whose native library the host lacks: it reads the
 * page count from the file's page objects (the inbox screen shows each PDF's pages).
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * Page count set by the constructor below; it stays 0 until one is built.
     */
    private var pages = 0

    /**
     * Runs in place of the renderer's constructor, so the rendering code gets a count without any
     * native work.
     */
    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps every byte to exactly one char, so binary PDF content never fails to
        // decode and the regex sees the raw object syntax.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        // Counts "/Type /Page" with any spacing; the lookahead rejects the "/Pages" tree node. For
        // the PDF constant below, which has only /Catalog and /Pages, this gives 0.
        pages = Regex("/Type\\s*/Page(?!s)").findAll(text).count()
    }

    @Implementation
    protected fun getPageCount() = pages

    /**
     * Nothing was opened here, so there is nothing to release.
     */
    @Implementation
    protected fun close() {}
}

/** Documents part, jobs D1-D8: folders, documents, PDF save, library documents, copy, inbox, sharing and packages, from the menu through the documents graph. */
@Suppress("UNCHECKED_CAST")
@Config(shadows = [ShadowPdfRenderer::class])
class DocumentJobsTest : AppTest() {

    companion object {
        /**
         * Names of the two folders in the seeded data; tests find folders by exact name, and d1
         * expects exactly these two.
         */
        const val PURCHASE = "12 Marlborough St - Whitfield Purchase"
        const val LISTING = "20 Brattle St - Listing"
        /**
         * Smallest PDF text the tests use: a catalog and an empty page tree with no page objects,
         * so the renderer shadow counts 0 pages for it.
         */
        const val PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [] /Count 0 >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n"

        /** Logs in, opens "Documents" from the menu and returns the folders screen (the graph's start). */
        fun openFolders(): FoldersFragment {
            // The cast fails at once if the menu entry opens some other activity.
            val docs = AppHost.menu(AppHost.logIn(), "Documents") as DocumentsActivity
            return shown(docs) as FoldersFragment
        }

        /** The fragment the documents graph shows now. */
        fun shown(activity: FragmentActivity): Fragment {
            // The graph's host fragment; its child fragment manager holds the current destination.
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Fragment commits are asynchronous, so without this wait the child list can still be
            // empty and last() would throw.
            AppHost.until { host.childFragmentManager.fragments.isNotEmpty() }
            // Takes the last child as the destination now on screen.
            return host.childFragmentManager.fragments.last()
        }

        /** Runs the app's suspend call on the main thread, as its screens do, idling the looper until it returns. */
        fun <T> onMain(block: suspend () -> T): T {
            // Holds either the value or the exception, so a failure inside the coroutine is
            // rethrown on the test thread.
            var result: Result<T>? = null
            // MainScope dispatches on the main looper, so the block only makes progress while
            // AppHost.until idles that looper.
            MainScope().launch { result = runCatching { block() } }
            // Fails with "call returns" if the wait runs out before the block finishes.
            assertTrue("call returns", AppHost.until { result != null })
            // Rethrows whatever the block threw, or returns its value.
            return result!!.getOrThrow()
        }

        /**
         * Waits for a state's call to finish and returns its value: the one seen finished, since a
         * second load (the folders screen starts two) may set the state back to loading meanwhile.
         */
        fun <S : MavericksState, T> await(vm: MavericksViewModel<S>, read: (S) -> Async<T>): T {
            // Captures the exact Async that was seen finished, not a later read.
            var seen: Async<T>? = null
            // complete is true for both success and failure, so a failed call also ends the wait;
            // the value is kept in the same read because a second load may move the state back to
            // loading.
            assertTrue("state loads", AppHost.until { withState(vm) { read(it) }.also { seen = it }.complete })
            // Invoking an Async returns its value on success and null on failure, so a failed call
            // ends here with a NullPointerException.
            return seen!!()!!
        }

        /** Taps a row of the folder options dialog (0 cover sheet, 1 documents, 2 share, 3 DocuSign) for the folder named [name]. */
        fun folderOption(screen: FoldersFragment, name: String, row: Int): Fragment {
            // first throws when no folder has that exact name.
            val folder = await(screen.addNewFolderViewModel) { it.listFolders }.folders!!.first { it.DMFC_NM_FOLDER == name }
            // Marks the folder as selected before the option runs, as tapping a folder row does.
            screen.folderScreenViewModel.updateSelectedFolder(folder)
            // Builds the option dialog's row handler with an open dialog state and the chosen
            // folder, then calls it with the row index and an empty string.
            FolderOptionClick(MaterialDialogState(true), screen, MainScope(), mutableStateOf(folder))(row, "")
            // Compares by identity: the wait ends once any other fragment is on top.
            AppHost.until { shown(screen.requireActivity()) !== screen }
            return shown(screen.requireActivity())
        }

        /**
         * The stub server's live documents data; rows returns the named list itself, so assertions
         * see what the server wrote and Store.remove changes what it answers next.
         */
        fun data() = Store.map("documents")
        fun rows(set: String) = data()[set] as List<MutableMap<String, Any?>>

        /** The texts the latest dialog shows. */
        fun dialogTexts(): List<String> {
            // With no dialog shown this returns an empty list, so polling callers simply keep
            // waiting.
            val dialog = ShadowDialog.getLatestDialog() as Dialog? ?: return emptyList()
            // Depth-first walk that collects the text of every TextView, button labels included,
            // in view order.
            fun texts(v: View): List<String> = when (v) {
                is TextView -> listOf(v.text.toString())
                is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else -> emptyList()
            }
            return texts(dialog.window!!.decorView)
        }
    }

    /**
     * Reflection: calls a no-argument getter declared on the fragment's own class, not on
     * superclasses, after making it accessible; a wrong name throws NoSuchMethodException.
     */
    private fun <T> viewModelOf(fragment: Fragment, getter: String): T =
        fragment.javaClass.getDeclaredMethod(getter).apply { isAccessible = true }.invoke(fragment) as T
    private fun documentsVm(fragment: Fragment): DocumentsScreenViewModel = viewModelOf(fragment, "getDocumentsViewModel")
    /**
     * The documents screen's selected folder; !! fails when none is set.
     */
    private fun folderOf(documents: DocumentsFragment): Folder = withState(documentsVm(documents)) { it.selectedFolder }!!
    /** The next activity started with [action], past any that the screens left behind start meanwhile. */
    private fun started(action: String): Intent {
        // Set from inside the wait so the matching intent is returned after it.
        var found: Intent? = null
        assertTrue(AppHost.until {
            // Drains started activities until one has the action; intents before it are consumed
            // and dropped, and null ends the sequence, so the wait polls again.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == action }?.also { found = it } != null
        })
        return found!!
    }
    /**
     * A set, so order and duplicate names are ignored.
     */
    private fun namesIn(folder: String) = rows("documents").filter { it["DMFD_CD_FOLDER"] == folder }.map { it["DMFD_NM_DM_DOC"] }.toSet()

    @Test
    fun d1FoldersListCreateWithCopyAndDelete() {
        val screen = openFolders()
        // Waits for the folder list, then keeps only the names.
        val names = await(screen.addNewFolderViewModel) { it.listFolders }.folders!!.map { it.DMFC_NM_FOLDER }
        assertEquals(setOf(PURCHASE, LISTING), names.toSet())

        // the add button opens the new-folder screen; a folder copied from 101 holds its documents
        screen.findNavController().navigate(R.id.addNewFoldersFragment)
        val add = shown(screen.requireActivity()) as AddNewFolderFragment
        // The request's first argument names folder 101 as the one to copy documents from.
        onMain { add.addNewFolderViewModel.createFolder(CreateFolderRequest("101", "Buyer: Ann Poe", "9 Oak St - Poe Purchase")) }
        await(add.addNewFolderViewModel) { it.addNewFolder }
        // The new folder's code comes from the server; the row is found by name.
        val created = rows("folders").first { it["DMFC_NM_FOLDER"] == "9 Oak St - Poe Purchase" }
        // Folder 101 holds two documents (see d2), so the copy must hold exactly two.
        assertEquals(2, rows("documents").count { it["DMFD_CD_FOLDER"] == created["DMFC_CD_FOLDER"] })

        // folder options -> Delete Folder -> confirm
        screen.folderScreenViewModel.deleteUserFolder(DeleteFolderRequest("102"))
        // Waits for the delete call; the assertion below reads the server's rows, not the screen.
        await(screen.folderScreenViewModel) { it.deleteFolder }
        assertNull(rows("folders").firstOrNull { it["DMFC_CD_FOLDER"] == "102" })
    }

    @Test
    fun d2DocumentsOfAFolder() {
        // Row 1 of the folder options opens the documents screen.
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        val names = await(documentsVm(documents)) { it.listDocuments }.documents!!.map { it.DMFD_NM_DM_DOC }
        assertEquals(setOf("Purchase and Sale Agreement", "Lead Paint Disclosure"), names.toSet())
    }

    /** Fetches [code] through the documents screen and opens it in the PDF editor as the screen does. */
    private fun openInEditor(documents: DocumentsFragment, code: String): EditDocumentActivity {
        val vm = documentsVm(documents)
        // first throws when the folder has no document with this code.
        val document: Document = await(vm) { it.listDocuments }.documents!!.first { it.DMFD_CD_DM_DOC == code }
        onMain { vm.fetchDocument(FetchDocumentPackageRequest(DMFD_CD_DM_DOC = document.DMFD_CD_DM_DOC)) }
        // The fetch leaves a local file, which the editor opens by file URI.
        val file = await(vm) { it.fetchDocumentResponse }
        // Builds the intent as the documents screen does, pointed at the app's editor activity
        // class.
        val intent = PdfActivityIntentBuilder.fromUri(documents.requireContext(), Uri.fromFile(file))
            .activityClass(EditDocumentActivity::class.java).build()
        // Passes the document record to the editor, so the save below is sent for this document's
        // code.
        intent.putExtra("extra_document", document)
        // setup runs create, start and resume, so the save menu is ready to click.
        return Robolectric.buildActivity(EditDocumentActivity::class.java, intent).setup().get()
    }

    @Test
    fun d3EditedPdfIsSavedToTheServer() {
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        val editor = openInEditor(documents, "201")
        // The stored PDF before saving, to show the save changed it.
        val before = rows("documents").first { it["DMFD_CD_DM_DOC"] == "201" }["PDF"]
        shadowOf(editor).clickMenuItem(R.id.action_save)
        // Waits for the success dialog rather than a fixed delay.
        assertTrue(AppHost.until { "Document Saved Successfully" in dialogTexts() })
        val after = rows("documents").first { it["DMFD_CD_DM_DOC"] == "201" }["PDF"] as String
        assertNotEquals(before, after)
        // The server stores the PDF as Base64; decoded, it must start with the PDF header.
        assertTrue(String(java.util.Base64.getDecoder().decode(after)).startsWith("%PDF"))
    }

    @Test
    fun aSaveWhoseReplyCarriesAMessageIsShownAsAFailure() {
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        val editor = openInEditor(documents, "202")
        // meanwhile the document leaves the folder: the server answers {status: ERROR, message}
        Store.remove(rows("documents") as MutableList<MutableMap<String, Any>>, "DMFD_CD_DM_DOC", "202")
        shadowOf(editor).clickMenuItem(R.id.action_save)
        // The reply's message text is what the dialog shows.
        assertTrue(AppHost.until { "The document was not found in this folder." in dialogTexts() })
        // The dialog's failure title.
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
        // Not wrapped in onMain: the view model launches the call itself, and await waits for its
        // state.
        vm.createPackage(AddPackageRequest("Condo Package"))
        await(vm) { it.addNewPackage }
        // The new package row is stored with owner 1001.
        assertTrue(rows("packages").any { it["DMUPC_NM_PACKAGE"] == "Condo Package" && it["owner"] == "1001" })
        vm.deleteUserPackage(DeletePackageRequest("802"))
        await(vm) { it.deletePackage }
        // Package 802 is the one removed.
        assertNull(rows("packages").firstOrNull { it["DMUPC_CD_DM_PACKAGE"] == "802" })
    }

    @Test
    fun packageDocumentsAreAddedAndRemoved() {
        val screen = openFolders()
        screen.findNavController().navigate(R.id.packagesFragment)
        val packages = shown(screen.requireActivity()) as PackagesFragment
        // Finds the package by name; first throws if it is missing.
        val buyer = await(packages.packagesScreenViewModel) { it.listPackages }.packages!!.first { it.DMUPC_NM_PACKAGE == "Buyer Package" }
        // the package's "work with" option
        packages.findNavController().navigate(PackagesFragmentDirections.actionPackagesFragmentToPackageDocumentsFragment(buyer))
        // The navigation above hands the package to this screen, which lists its documents.
        val docs = shown(screen.requireActivity()) as PackageDocumentsFragment
        val vm = docs.packageDocumentsScreenViewModel
        // Package 801 starts with three documents.
        assertEquals(3, await(vm) { it.listDocuments }.documents!!.size)
        // Adds document 302 to package 801.
        onMain { vm.addDocument(AddDocumentToUserPackageRequest("801", "302")) }
        await(vm) { it.addDocumentResponse }
        // Removes document 306; the check below implies the start was 301, 303 and 306, so plus
        // 302 and minus 306 leaves 301, 303 and 302.
        onMain { vm.deleteDocument(DeleteDocumentFromUserPackageRequest("801", "306")) }
        await(vm) { it.deleteDocumentResponse }
        val stored = rows("packages").first { it["DMUPC_CD_DM_PACKAGE"] == "801" }["docs"] as List<Any?>
        // Ids are compared as strings, since the stored list may hold other types.
        assertEquals(setOf("301", "303", "302"), stored.map { it.toString() }.toSet())
    }

    /** The Compose nodes that [activity] and its open dialogs show, merged as a user sees them. */
    private fun nodes(activity: Activity) = composeNodes(activity)
    /** Draws frames until what [activity] shows holds [done]; true when it did. */
    private fun showing(activity: Activity, done: (List<String>) -> Boolean) = AppHost.until {
        // Advancing 16 ms per poll gives Compose a frame to recompose and run animations before
        // the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done(nodes(activity).flatMap { it.texts() })
    }
    /** Waits for the last node that [matches] and returns it. */
    private fun find(activity: Activity, what: String, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        var node: SemanticsNode? = null
        // lastOrNull takes the last match in the order composeNodes lists the nodes.
        assertTrue("$what is shown", showing(activity) { node = nodes(activity).lastOrNull(matches); node != null })
        return node!!
    }
    /** Taps what shows [text], as a user does. */
    private fun tap(activity: Activity, text: String) =
        find(activity, "\"$text\"") { text in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

    @Test
    fun d1FolderSearchNarrowsTheListInAnyCaseAndClearingShowsAllAgain() {
        // The screen loads its folders twice (its view model and its fragment each start a load),
        // and each answer resets the searched list: the user types once both have come in. The
        // stand-in logs each answer on stderr.
        val log = java.io.ByteArrayOutputStream()
        // The real stderr, kept so it can be restored and still receive every byte.
        val err = System.err
        // Sends each byte to both the log and the real stderr, flushing automatically, so the test
        // can count requests as they happen.
        System.setErr(java.io.PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { log.write(b); err.write(b) }
        }, true))
        // finally restores stderr even when the wait fails.
        val activity = try {
            openFolders().requireActivity().also {
                // Splitting on the request line gives one more part than it has occurrences: 3
                // parts means both loads have been answered.
                assertTrue(AppHost.until { log.toString().split("GET documentManagement/fetchDocumentFolderSummary").size > 2 })
            }
        } finally { System.setErr(err) }
        // Always false, so this just idles for the given span, letting late answers and frames
        // land before the user "types".
        AppHost.until(500) { false }
        // The header counts the two folders.
        assertTrue(showing(activity) { "Documents: Manage 2 Folders" in it && PURCHASE in it && LISTING in it })
        // Mixed-case input that matches only the listing folder's name, so a case-sensitive filter
        // would fail here.
        find(activity, "the search field") { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("bRATTLE"))
        // Only the matching folder stays.
        assertTrue(showing(activity) { LISTING in it && PURCHASE !in it })
        // the field's clear button
        find(activity, "the clear button") { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        // Clearing empties the field as well as restoring both folders.
        assertTrue(showing(activity) { PURCHASE in it && LISTING in it && "bRATTLE" !in it })
    }

    @Test
    fun d2ADocumentIsCopiedAndTheCopyDeleted() {
        // Folder 102 is the listing folder; the checks below read its rows by that code.
        val activity = (folderOption(openFolders(), LISTING, 1) as DocumentsFragment).requireActivity()
        val original = "Exclusive Right to Sell Listing Agreement"
        val copy = "Copy of $original"
        // Tapping a document opens its options.
        tap(activity, original)
        tap(activity, "Create Copy")
        // Both the success message and the new copy's row must show.
        assertTrue(showing(activity) { "Document successfully copied." in it && copy in it })
        // Folder 102 holds the original and the copy, and nothing else.
        assertEquals(setOf(original, copy), namesIn("102"))
        // Closes the message so the copy's row can be tapped.
        tap(activity, "OK")
        tap(activity, copy)
        // Delete asks for confirmation; the OK tap that follows confirms it.
        tap(activity, "Delete")
        tap(activity, "OK")
        assertTrue(showing(activity) { original in it && copy !in it })
        // Only the original is left on the server.
        assertEquals(setOf(original), namesIn("102"))
    }

    @Test
    fun d2TheFolderCoverSheetIsAppliedToOneDocumentThenToAll() {
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        val activity = documents.requireActivity()
        // Documents in folder 101 whose row carries a cover sheet.
        fun covered() = rows("documents").filter { it["DMFD_CD_FOLDER"] == "101" && it["coverSheet"] != null }.map { it["DMFD_NM_DM_DOC"] }.toSet()
        tap(activity, "Lead Paint Disclosure")
        tap(activity, "Add Cover Sheet")
        tap(activity, "OK")
        // Waits for the success dialog before checking the server.
        assertTrue(showing(activity) { "Success" in it })
        // Only the tapped document got the cover sheet.
        assertEquals(setOf("Lead Paint Disclosure"), covered())
        tap(activity, "OK")
        // the bottom bar's add button, then "Save coversheet to this folder", Yes
        fun applyToAll() {
            // Opens the add-options dialog through its view model, the state the bottom bar's
            // button sets.
            documentsVm(documents).showHideAddDocumentOptionsDialog(true)
            tap(activity, "Save coversheet to this folder")
            tap(activity, "Yes")
        }
        applyToAll()
        assertTrue(showing(activity) { "Success" in it })
        // Applying to the folder covers both of its documents.
        assertEquals(setOf("Lead Paint Disclosure", "Purchase and Sale Agreement"), covered())
        tap(activity, "OK")
        // meanwhile the folder is emptied: the server's refusal is shown as a failure
        Store.remove(rows("documents") as MutableList<MutableMap<String, Any>>, "DMFD_CD_FOLDER", "101")
        applyToAll()
        // The refusal's message is shown with the failure title.
        assertTrue(showing(activity) { "Sorry" in it && "This folder has no documents." in it })
    }

    @Test
    fun d4LibraryDocumentsAreAddedToAFolder() {
        val documents = folderOption(openFolders(), LISTING, 1) as DocumentsFragment
        // Target folder for the add; passed into the screen through its navigation arguments.
        val listing = folderOf(documents)
        // the add options' "Add documents"
        documents.findNavController().navigate(DocumentsFragmentDirections.actionDocumentsFragmentToAddNewDocumentFragment().apply { folder = listing })
        val vm = (shown(documents.requireActivity()) as AddNewDocumentFragment).addNewDocumentScreenViewModel
        // The library offers six documents.
        assertEquals(6, await(vm) { it.listSourceDocuments }.documents!!.size)
        // Filter type names, in the order given.
        assertEquals(listOf("Transaction Type", "Property Type"), await(vm) { it.listTypesAndValues }.typeNames)
        // Builds the top bar's add action with the chosen documents and the folder as target; the
        // last argument, the package, is null.
        fun add(selected: List<SourceDocument>) = AddDocumentTopBarAddAction(MainScope(), { vm.showHideCompletionMessageDialog(it) },
            mutableStateOf(selected), vm, mutableStateOf(listing), mutableStateOf(null))()
        // Add with nothing chosen is refused on the screen
        add(emptyList())
        // An empty selection shows this message and adds nothing.
        assertTrue(AppHost.until { withState(vm) { it.showCompletionDialog } == "You must select at least 1 document to add." })
        // the filter dialog: Transaction Type "Lease", Done: the lease documents, each chosen
        onMain { vm.loadSourceDocuments(GetSourceDocumentRequest(packagesValues = "LEASE", packageName = "Transaction Type")) }
        // The filter selects exactly documents 303, 304 and 305.
        assertTrue(AppHost.until { withState(vm) { it.listSelectedDocuments }.map { it.TMDI_CD_DOC } == listOf("303", "304", "305") })
        add(withState(vm) { it.listSelectedDocuments })
        // once added, the screen goes back to the folder's documents
        assertTrue(AppHost.until { shown(documents.requireActivity()) is DocumentsFragment })
        // The folder's one document plus the three added gives four names.
        assertEquals(setOf("Exclusive Right to Sell Listing Agreement", "Lead Paint Disclosure", "Residential Lease", "Agency Disclosure"), namesIn("102"))
    }

    @Test
    fun libraryDocumentsAreAddedToAPackage() {
        val screen = openFolders()
        screen.findNavController().navigate(R.id.packagesFragment)
        val packages = shown(screen.requireActivity()) as PackagesFragment
        val listing = await(packages.packagesScreenViewModel) { it.listPackages }.packages!!.first { it.DMUPC_NM_PACKAGE == "Listing Package" }
        packages.findNavController().navigate(PackagesFragmentDirections.actionPackagesFragmentToPackageDocumentsFragment(listing))
        val docs = shown(screen.requireActivity()) as PackageDocumentsFragment
        // the package's "Add documents"
        docs.findNavController().navigate(PackageDocumentsFragmentDirections.actionPackageDocumentsFragmentToAddNewDocumentFragment().apply { selectedPackage = listing })
        // The add screen, opened with the package as target.
        val vm = (shown(screen.requireActivity()) as AddNewDocumentFragment).addNewDocumentScreenViewModel
        // Finds the library document by its name.
        val lease = await(vm) { it.listSourceDocuments }.documents!!.first { it.TMDI_NM_DOCUMENT == "Residential Lease" }
        // Folder is null and the package is set, so the documents go to the package.
        AddDocumentTopBarAddAction(MainScope(), {}, mutableStateOf(listOf(lease)), vm, mutableStateOf(null), mutableStateOf(listing))()
        // back on the package, which lists it
        assertTrue(AppHost.until { shown(screen.requireActivity()) === docs })
        // The package's list is reloaded with the new document added last.
        assertTrue(AppHost.until {
            withState(docs.packageDocumentsScreenViewModel) { it.listDocuments() }?.documents?.map { it.TMDI_NM_DOCUMENT } ==
                listOf("Exclusive Right to Sell Listing Agreement", "Agency Disclosure", "Residential Lease")
        })
    }

    @Test
    fun d5DocumentsAreCopiedFromAnotherFolder() {
        val documents = folderOption(openFolders(), LISTING, 1) as DocumentsFragment
        // Destination for the copy.
        val listing = folderOf(documents)
        // the add options' "Copy documents from folder"
        documents.selectDocumentScreenViewModel.updateDestFolder(listing)
        documents.selectDocumentScreenViewModel.clearAll()
        documents.findNavController().navigate(DocumentsFragmentDirections.actionDocumentsToSelectFolderFragment())
        val folders = shown(documents.requireActivity()) as SelectFolderFragment
        // The folder picker's view model is reached only through reflection.
        val purchase = await(viewModelOf<AddNewFolderViewModel>(folders, "getViewModel")) { it.listFolders }.folders!!.first { it.DMFC_NM_FOLDER == PURCHASE }
        // The purchase folder is the copy's source.
        folders.findNavController().navigate(SelectFolderFragmentDirections.actionSelectFolderFragmentToSelectDocumentFragment(purchase))
        val vm = (shown(documents.requireActivity()) as SelectDocumentsFragment).viewModel
        // The source folder holds two documents.
        assertTrue(AppHost.until { withState(vm) { it.listDocuments() }?.documents?.size == 2 })
        val lead = withState(vm) { it.listDocuments() }!!.documents!!.first { it.TMDI_NM_DOCUMENT == "Lead Paint Disclosure" }
        // Toggles the document into the selection.
        vm.addRemoveDocumentInSelection(lead)
        var added = false
        // The trailing lambda runs once the copy is done, which ends the wait below.
        SelectDocumentTopBarAddDocument(MainScope(), vm, mutableStateOf(listOf(lead)), mutableStateOf(listing)) { added = true }()
        assertTrue(AppHost.until { added })
        // The listing folder now holds its own document plus the copied one.
        assertEquals(setOf("Exclusive Right to Sell Listing Agreement", "Lead Paint Disclosure"), namesIn("102"))
        // offline, the list's refresh fails: its result is the failure, not an empty folder
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        LoadFolderDocumentsAction(MainScope(), vm, purchase)()
        // The state holds a failure, not an empty list.
        assertTrue(AppHost.until { withState(vm) { it.listDocuments } is Fail })
    }

    @Test
    fun d6ASharedPdfLandsInTheInboxAndIsSavedToAFolder() {
        AppHost.logIn()
        val app = RuntimeEnvironment.getApplication()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_DEFAULT leaves all-files access ungranted, so the activity asks for it.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        // The PDF to share, written to the external Download directory.
        val pdf = File(ShadowEnvironment.addExternalDir("Download"), "Inspection.pdf").apply { writeText(PDF) }
        // A view intent for the PDF, as another app would send when sharing it.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")
        // Where the app keeps received PDFs.
        val inbox = File(app.filesDir, "Inbox")
        // without all-files access the app asks for it
        val first = Robolectric.buildActivity(DocumentsActivity::class.java, view).setup()
        // The last material dialog shown is the permission request.
        val ask = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().last()
        ask.getActionButton(WhichButton.POSITIVE).performClick()
        // The settings intent's data is a package URI; its scheme-specific part is the app's
        // package name.
        assertEquals(app.packageName, started(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).data!!.schemeSpecificPart)
        // isNullOrEmpty also covers the inbox directory not existing yet, where list() returns
        // null.
        assertTrue(inbox.list().isNullOrEmpty())
        // allowed in the settings, back in the app: the PDF is added; shared again, it is kept under a new name
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // Pausing and resuming makes the activity check access again and take the PDF.
        first.pause().resume()
        assertTrue(AppHost.until { "Document Added" in dialogTexts() })
        // A second activity with the same intent shares the same file again.
        val second = Robolectric.buildActivity(DocumentsActivity::class.java, view).setup().get()
        // The duplicate is kept as a second file, not overwritten.
        assertTrue(AppHost.until { inbox.list()?.size == 2 })

        val documents = folderOption(shown(second) as FoldersFragment, PURCHASE, 1) as DocumentsFragment
        documents.findNavController().navigate(DocumentsFragmentDirections.actionDocumentsFragmentToAddDocumentFromInboxFragment(folderOf(documents)))
        val vm = (shown(second) as AddDocumentFromInboxFragment).addDocumentViewModel
        // Empty while the list is not loaded yet.
        fun files() = withState(vm) { it.listFiles() }.orEmpty()
        // The copy sorts first, named with a "(1)" prefix.
        assertTrue(AppHost.until { files().map { it.file.name } == listOf("(1)Inspection.pdf", "Inspection.pdf") })
        // a card's delete and rename
        val (copy, original) = files()
        // One scope for both card actions, cancelled once they are done.
        val screen = MainScope()
        DeleteFileClickAction(screen, vm, copy) {}()
        assertTrue(AppHost.until { files().map { it.file.name } == listOf("Inspection.pdf") })
        RenameLaunchAction(screen, vm, original, mutableStateOf("Home Inspection")) {}()
        // The rename keeps the .pdf extension.
        assertTrue(AppHost.until { files().map { it.file.name } == listOf("Home Inspection.pdf") })
        screen.cancel()
        // a card's add, "Add Home Inspection.pdf to folder?" Yes: saved to the folder, back to its documents
        val file = files().single().file
        onMain { vm.saveInboxDocToFolder(SaveInboxDocumentToFolderRequest(file.name, Uri.fromFile(file), "101")) }
        // Saving goes back to the folder's documents.
        assertTrue(AppHost.until { shown(second) is DocumentsFragment })
        // The saved document is named without its extension.
        val saved = rows("documents").single { it["DMFD_NM_DM_DOC"] == "Home Inspection" }
        assertEquals("101", saved["DMFD_CD_FOLDER"])
        // The stored Base64 decodes to exactly the bytes that were shared.
        assertEquals(PDF, String(java.util.Base64.getDecoder().decode(saved["PDF"] as String)))
    }

    @Test
    fun d7DocumentsAreSharedAsOnePdfAndEmailed() {
        val documents = folderOption(openFolders(), PURCHASE, 1) as DocumentsFragment
        documents.findNavController().navigate(DocumentsFragmentDirections.actionDocumentFragmentToShareDocumentFragment(folderOf(documents)))
        val share = shown(documents.requireActivity()) as ShareDocumentFragment
        val vm = share.viewModel
        // The folder's two documents are loaded.
        assertTrue(AppHost.until { withState(vm) { it.listDocuments() }?.documents?.size == 2 })
        // Toggles each document into the selection.
        withState(vm) { it.listDocuments() }!!.documents!!.forEach { vm.addRemoveDocumentInSelection(it) }
        assertTrue(AppHost.until { withState(vm) { it.listSelectedDocuments }.size == 2 })
        val resolver = share.requireContext().contentResolver
        // Counts the page objects in the content behind a URI, with the same pattern as the
        // renderer shadow.
        fun pages(uri: Uri) = Regex("/Type\\s*/Page(?!s)").findAll(String(resolver.openInputStream(uri)!!.readBytes(), Charsets.ISO_8859_1)).count()

        // Share: one PDF of both, to the share sheet through the file provider
        onMain { fetchDocumentPackage(vm, mutableStateOf(withState(vm) { it.listSelectedDocuments }), mutableStateOf("docs.pdf")) }
        // Shares the one merged file that the package call produced.
        share.startFileShareIntent(await(vm) { it.fetchDocumentPackageResponse })
        // The shared PDF holds two pages, one from each document.
        assertEquals(2, pages(started(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM)!!))

        // Email: each document fetched, then an e-mail with the files attached
        vm.showHideFetchListDocumentsDialog(true)
        // The chooser wraps the e-mail intent in its extra.
        val mail = started(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Several attachments, so the wrapped intent sends multiple streams.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        // Two attachments of one page each: every document is fetched and attached on its own.
        assertEquals(listOf(1, 1), mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { pages(it) })
    }

    @Test
    fun aSharedPdfIsAddedToTheInboxOnceWhenTheScreenResumesAgain() {
        AppHost.logIn()
        val app = RuntimeEnvironment.getApplication()
        // Access is granted from the start, so the PDF is taken on the first resume.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val pdf = File(ShadowEnvironment.addExternalDir("Download"), "Inspection.pdf").apply { writeText(PDF) }
        val inbox = File(app.filesDir, "Inbox")
        val screen = Robolectric.buildActivity(DocumentsActivity::class.java, Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")).setup()
        // The first resume adds the file once.
        assertTrue(AppHost.until { inbox.list()?.size == 1 })
        // back in the app from another one: the same shared PDF is not added again
        screen.pause().resume()
        // Waits the whole span and expects the wait to time out, since a second file would mean
        // the PDF was taken again.
        assertFalse(AppHost.until(3_000) { inbox.list()!!.size > 1 })
    }
}
