/*
 * Opens one Document from the intent in a PDF editor and sends the edited file back through
 * DocumentsScreenViewModel. When the PDF loads, a wide ink line marked as a signature is drawn
 * beside every case-insensitive "(X)" in the page text. Selecting or creating a signature form
 * element writes today's date into the field named after it plus "_DATE" on the same page. Save
 * and Close sit first in the toolbar, and each writes pending edits to the PDF file before passing
 * its URI to the view model. The view model's saveDocumentResponse state then drives the progress
 * and result dialogs.
 */
package org.vp.android.agentapp.documentmanagement.screens.edit_document

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.annotations.InkAnnotation
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.SignatureFormElement
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.documents.SaveDocumentRequest
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenState
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.DocumentsScreenViewModel
import org.vp.android.agentapp.ui.base.AnimatedProgressDialog

import timber.log.Timber

/**
 * As a MavericksView, the onEach subscription in onCreate is bound to this activity, and
 * invalidate can stay empty because all UI reactions happen in that subscription.
 */
class EditDocumentActivity : PdfActivity(), MavericksView {
    private val TAG = "EditDocumentActivity"
    private val documentViewModel: DocumentsScreenViewModel by viewModel()
    /**
     * Parcelable read from EXTRA_DOCUMENT. If the extra is missing it stays null, so save requests
     * carry a null document ID and the title falls back to an empty string.
     */
    var document: Document? = null

    companion object {
        const val EXTRA_DOCUMENT = "extra_document"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        document = intent.getParcelableExtra(EXTRA_DOCUMENT)

        // Must run before the onEach subscription below, because a Loading emission calls
        // showProgressDialog, which reads the lateinit pDialog.
        pDialog = AnimatedProgressDialog(this@EditDocumentActivity)

        // uniqueOnly() stops a response that was already delivered from being handed over again,
        // so one save does not show its Success or Fail dialog twice.
        documentViewModel.onEach(
            DocumentsScreenState::saveDocumentResponse, uniqueOnly()
        ) { saveDocumentResponse ->
            when (saveDocumentResponse) {
                is Loading -> {
                    showProgressDialog()
                }
                is Success -> {
                    hideProgressDialog()
                    // The error dialog is reused for success, with its default "Sorry" title
                    // overridden.
                    showErrorDialog(
                        "Document Saved Successfully",
                        title = "Success"
                    )
                }
                is Fail -> {
                    hideProgressDialog()
                    // A failure whose exception has no message becomes an empty string, and
                    // showErrorDialog ignores empty messages, so such a failure only hides the
                    // progress dialog.
                    showErrorDialog(
                        saveDocumentResponse.error.message ?: ""
                    )
                }
                else -> {

                }
            }
        }

        requirePdfFragment().addOnAnnotationSelectedListener(object: AnnotationManager.OnAnnotationSelectedListener {
            override fun onPrepareAnnotationSelection(
                controller: AnnotationSelectionController,
                annotation: Annotation,
                annotationCreated: Boolean
            ): Boolean {
                Timber.tag(TAG).v("onPrepareAnnotationSelection()")

                // Returning true lets every selection go ahead.
                return true
            }

            override fun onAnnotationSelected(annotation: Annotation, annotationCreated: Boolean) {
                Timber.tag(TAG).v("onAnnotationSelected()")
                // Only signature form elements trigger the date fill. The page's annotations are
                // fetched on Dispatchers.Default, and each check and write is switched to the main
                // thread.
                if (annotation is SignatureFormElement) {
                    // Fill the signature's "<name>_DATE" field on the same page with today's date
                    lifecycleScope.launch(Dispatchers.Default) {
                        (requirePdfFragment().document?.annotationProvider?.getAnnotations(annotation.pageIndex) ?: ArrayList())
                            .forEach { forEachAnnotation ->
                                withContext(Dispatchers.Main) {
                                    // The name match is exact and case-sensitive: a signature
                                    // named "Sig1" fills only "Sig1_DATE", and other fields on the
                                    // page are left untouched.
                                    if((forEachAnnotation as FormElement).fullyQualifiedName == annotation.fullyQualifiedName + "_DATE") {
                                        // Locale.US fixes the month/day/year digits regardless of
                                        // the device locale.
                                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val currentDate = sdf.format(Date())
                                        forEachAnnotation.contents = currentDate
                                    }
                                }
                            }
                    }
                }
            }
        })

        // Deselection is only logged.
        requirePdfFragment().addOnAnnotationDeselectedListener { annotation, b ->
            Timber.tag(TAG).v("addOnAnnotationDeselectedListener()")
        }

        // Repeats the selection listener's date fill for newly created signature elements, so a
        // signature added while editing also gets its date field set.
        requirePdfFragment().addOnAnnotationUpdatedListener(object : AnnotationProvider.OnAnnotationUpdatedListener {
            override fun onAnnotationCreated(annotation: Annotation) {
                Timber.tag(TAG).v("The annotation was created.")
                if (annotation is SignatureFormElement) {
                    // Fill the signature's "<name>_DATE" field on the same page with today's date
                    lifecycleScope.launch(Dispatchers.Default) {
                        (requirePdfFragment().document?.annotationProvider?.getAnnotations(annotation.pageIndex) ?: ArrayList())
                            .forEach { forEachAnnotation ->
                                withContext(Dispatchers.Main) {
                                    if((forEachAnnotation as FormElement).fullyQualifiedName == annotation.fullyQualifiedName + "_DATE") {
                                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val currentDate = sdf.format(Date())
                                        forEachAnnotation.contents = currentDate
                                    }
                                }
                            }
                    }
                }
            }

            // Updates and removals are only logged; they do not clear a date that was already
            // written.
            override fun onAnnotationUpdated(annotation: Annotation) {
                Timber.tag(TAG).v("The annotation was updated.")
            }

            override fun onAnnotationRemoved(annotation: Annotation) {
                Timber.tag(TAG).v("The annotation was removed.")
            }

            override fun onAnnotationZOrderChanged(
                pageIndex: Int,
                oldOrder: List<Annotation>,
                newOrder: List<Annotation>
            ) {
            }
        })

        requirePdfFragment().apply {
            addDocumentListener(object : DocumentListener {
                override fun onDocumentLoaded(document: PdfDocument) {
                    super.onDocumentLoaded(document)
                    // Every page is scanned once, right after the document finishes loading.
                    for (pageIndex in 0 until document.pageCount) {
                        val pageText = document.getPageText(pageIndex)

                        // Matches the literal text "(X)" or "(x)"; the backslashes escape the
                        // parentheses.
                        val pattern = Pattern.compile("\\(X\\)", Pattern.CASE_INSENSITIVE)
                        val matches = pattern.matcher(pageText)
                        while (matches.find()) {
                            // Converts the match's character range into page rectangles. Only the
                            // first rectangle places the line.
                            val rects = document.getPageTextRects(pageIndex, matches.start(), matches.end())
                            Timber.tag(TAG).v("Found \\(X\\) on page $pageIndex at $rects")
                            //Draw on page
                            val inkAnnotation = InkAnnotation(pageIndex).apply {
                                color = Color.rgb(205, 215, 255)
                                lineWidth = 10.0f
                            }

                            val linePoints = ArrayList<PointF>()

                            // The line runs horizontally along the top of the first rectangle,
                            // from 20 to 220 units right of its left edge. For example, left 100
                            // and top 500 give points (120,500) and (320,500).
                            with(rects.first()) {
                                val pointStartingX = PointF((left + 20), top)
                                val pointEndingX = PointF(((left + 220)), top)
                                linePoints.add(pointStartingX)
                                linePoints.add(pointEndingX)
                            }

                            inkAnnotation.lines = listOf(linePoints.toList())
                            // Flagging the ink as a signature sets it apart from ordinary
                            // drawings.
                            inkAnnotation.setIsSignature(true)
                            this@EditDocumentActivity.pdfFragment?.addAnnotationToPage(inkAnnotation, false)
                            // Saves after each added line, so the drawn lines are written to the
                            // file during load.
                            document.saveIfModified()
                        }
                    }
                }
            })
        }

    }

    /**
     * Close is inserted at index 0 and Save at index 1, ahead of PdfActivity's default items, so
     * they appear first.
     */
    override fun onGenerateMenuItemIds(menuItems: MutableList<Int>): MutableList<Int> {
        menuItems.addAll(0, listOf(R.id.action_close))
        menuItems.addAll(1, listOf(R.id.action_save))

        return menuItems
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // super builds the default items first, so both custom items exist before their titles are
        // set. Every item, not only these two, is then forced to show as a toolbar action.
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.action_save)
            .setTitle("Save")
        menu.findItem(R.id.action_close)
            .setTitle("Close")
        val n = menu.size()
        for (i in 0 until n) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.let {
            if (it.itemId == R.id.action_save) {
                // Edits are first written into the local PDF, so the file at fileUri holds them
                // when the view model reads it. The result reaches the user through the onEach
                // subscription in onCreate.
                requirePdfFragment().document?.saveIfModified()

                lifecycleScope.launch(MyDispatchers.IO) {
                    documentViewModel.saveDocument(SaveDocumentRequest(document?.DMFD_CD_DM_DOC, requirePdfFragment().document?.documentSource?.fileUri, document))
                }
                return true
            } else if (it.itemId == R.id.action_close) {
                // Unmodified documents close at once without any prompt.
                if (requirePdfFragment().document?.wasModified() == true) {
                    // handle document changes here (e.g. save or discard modifications)
                    MaterialDialog(this@EditDocumentActivity).apply {
                        title(text = "Save Document?")
                        message(text = "Save before closing?")
                        positiveButton(text = "Yes") {
                            requirePdfFragment().document?.saveIfModified()
                            lifecycleScope.launch(MyDispatchers.IO) {
                                // Here the returned flow is collected directly: only a Success
                                // closes the activity. On Fail the activity stays open while the
                                // onEach subscription shows the error.
                                documentViewModel.saveDocument(SaveDocumentRequest(document?.DMFD_CD_DM_DOC, requirePdfFragment().document?.documentSource?.fileUri, document))
                                    .collectLatest { saveDocumentState ->
                                        if (saveDocumentState is Success) {
                                            // finish is switched back to the main thread from the
                                            // IO dispatcher.
                                            withContext(MyDispatchers.Main) {
                                                finish()
                                            }
                                        }
                                    }
                            }
                        }
                        negativeButton(text = "No") {
                            // Choosing "No" discards unsaved edits by closing without writing the
                            // file.
                            finish()
                        }
                    }.show()
                } else {
                    finish()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private lateinit var pDialog: AnimatedProgressDialog

    override fun invalidate() {
    }

    override fun onSetActivityTitle(configuration: PdfActivityConfiguration, document: PdfDocument?) {
        // The toolbar shows the Document's own name rather than anything from the PDF, or an empty
        // title when the name or document is null.
        supportActionBar?.title = this.document?.DMFD_NM_DM_DOC ?: ""
    }

    private fun showProgressDialog(cancelable: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Skips showing the dialog once the activity is finishing or destroyed, and never
            // stacks a second one over a dialog already showing.
            if (!isDestroyed && !isFinishing) {
                if (!pDialog.isShowing) {
                    pDialog.setCancelable(cancelable)
                    pDialog.show()
                }
            }
        }
    }

    private fun hideProgressDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Safe to call when no dialog is showing: it does nothing then.
            if (pDialog.isShowing) {
                pDialog.cancel()
            }
        }
    }

    private fun showErrorDialog(message: String, title: String? = null, onOkClick: () -> Unit = {}) {
        // An empty message shows no dialog at all, so onOkClick never runs in that case.
        if (message.isNotEmpty()) {
            MaterialDialog(this@EditDocumentActivity).apply {
                // A missing title defaults to "Sorry"; callers pass "Success" to override it.
                title(text = title ?: "Sorry")
                message(text = message)
                positiveButton(text = "Ok") {
                    onOkClick.invoke()
                }
            }.show()
        }
    }

}
