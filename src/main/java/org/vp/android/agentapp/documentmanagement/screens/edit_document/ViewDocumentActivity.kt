/*
 * Shows a PDF document in the PSPDFKit viewer, adds a Done action that closes the screen, and
 * titles the action bar from an intent extra. The Done item's id is handed to PdfActivity in
 * onGenerateMenuItemIds, so the menu item exists when onCreateOptionsMenu titles it and pins every
 * item to the action bar. A progress dialog is created in onCreate, and the dialog helpers post
 * their work to the main thread through lifecycleScope.
 */
package org.vp.android.agentapp.documentmanagement.screens.edit_document

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.MavericksView
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.PdfActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.base.AnimatedProgressDialog

/**
 * [PdfActivity] implementation which customizes the ActionBar title
 * and adds a "Done" menu item.
 */
class ViewDocumentActivity : PdfActivity(), MavericksView {

    /**
     * Progress dialog for the loading state.
     */
    private lateinit var pDialog: AnimatedProgressDialog

    override fun invalidate() {
        //nothing for now
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit dialog must be assigned here, before any helper reads it, or access throws
        // UninitializedPropertyAccessException.
        pDialog = AnimatedProgressDialog(this)
    }

    override fun onGenerateMenuItemIds(menuItems: MutableList<Int>): MutableList<Int>? {
        // Inserting at index 0 puts Done before the library's own items, e.g. [search, outline]
        // becomes [done, search, outline].
        menuItems.addAll(0, listOf(R.id.action_done))
        return menuItems
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The super call builds the menu from the generated ids, so findItem below can find
        // action_done.
        super.onCreateOptionsMenu(menu)

        menu.findItem(R.id.action_done).apply {
            title = "Done"
        }
        // Every item, including PdfActivity's own, is forced into the action bar instead of the
        // overflow menu.
        for (count in 0 until menu.size()) {
            menu.getItem(count).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // Done closes the viewer and consumes the event; any other id falls through to
            // PdfActivity.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the ActionBar title from the [EXTRA_DOCUMENT_TITLE] intent extra,
     * or an empty title if none was passed.
     */
    override fun onSetActivityTitle(configuration: PdfActivityConfiguration, document: PdfDocument?) {
        supportActionBar?.apply {
            // A missing extra yields an empty title.
            title = intent.getStringExtra(EXTRA_DOCUMENT_TITLE) ?: ""
        }
    }

    companion object {
        const val EXTRA_DOCUMENT_TITLE = "extra_doc_title"
    }

    private fun showProgressDialog(isCancellable: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Skips showing on a destroyed or finishing activity and avoids a second show while
            // one is visible.
            if (!isDestroyed && !isFinishing && !pDialog.isShowing) {
                pDialog.setCancelable(isCancellable)
                pDialog.show()
            }
        }
    }

    private fun hideProgressDialog() {
        lifecycleScope.launch(Dispatchers.Main) { pDialog.takeIf { it.isShowing }?.cancel() }
    }

    private fun showErrorDialog(message: String, title: String? = null, onOkClick: () -> Unit = {}) {
        // show dialog with single "OK" button if string message is not empty
        if (message.isNotEmpty()) {
            MaterialDialog(this).show {
                // A null title falls back to "Sorry".
                title(text = title ?: "Sorry")
                message(text = message)
                positiveButton(text = "Ok") { onOkClick() }
            }
        }
    }

}
