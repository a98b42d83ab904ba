/*
 * Imports a document handed to this activity through its launch URI into the inbox, and starts
 * loading the coversheet contacts list when the activity is created. On each resume, if a URI is
 * present and no import has started yet, it checks for all-files access. With access, it collects
 * the inbox view model's result flow and shows a confirmation dialog on success. Without access,
 * it offers to open the system settings page. The documentImported flag is kept across recreation,
 * so the import starts only once per task state.
 */
package org.vp.android.agentapp.documentmanagement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox.AddDocumentFromInboxViewModel
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel
import timber.log.Timber

@AndroidEntryPoint
class DocumentsActivity : Hilt_DocumentsActivity(), MavericksView {

    @Inject
    lateinit var documentManagementInteractor: DocumentManagementInteractor

    val coversheetContactsViewModel: CoversheetContactsViewModel by viewModel()

    val addDocumentFromInboxViewModel: AddDocumentFromInboxViewModel by viewModel()

    /**
     * Guards the import so it starts at most once; it is restored in onCreate so that a rotation
     * after importing does not add the same URI again.
     */
    private var documentImported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_documents)
        // A fresh launch has no bundle, so it defaults to false.
        documentImported = savedInstanceState?.getBoolean("documentImported") ?: false

        // This runs on every creation, including recreation after a configuration change.
        lifecycleScope.launch {
            val baseRequest = BaseRequest()
            coversheetContactsViewModel.loadContactsList(baseRequest)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putBoolean("documentImported", documentImported)
    }

    override fun onResume() {
        super.onResume()
        // This is null when the activity was opened without data, and then nothing is imported.
        val pdfUri = intent.data
        Timber.tag("DocumentsActivity").v("pdfUri: $pdfUri")

            // This runs on every resume until the import has started, so coming back from the
            // settings screen retries the import once access is granted.
            if(pdfUri != null && !documentImported)
            {
                if (Environment.isExternalStorageManager()) {
                      // The flag is set before launching, so another resume while the flow is
                      // still emitting cannot start a second import.
                      documentImported = true
                      lifecycleScope.launch(MyDispatchers.IO) {
                        addDocumentFromInboxViewModel.addDocumentToInbox(pdfUri).collectLatest {
                            // Collection runs on IO, but dialogs must be built on the main thread.
                            withContext(MyDispatchers.main) {
                                // Only Success shows a dialog; every other state is ignored. For a
                                // result named "lease.pdf", the message begins "lease.pdf has now
                                // been saved…", and a null result or name falls back to
                                // "Document".
                                when(it) {
                                    is Success -> {
                                        val dialog = MaterialDialog(this@DocumentsActivity)
                                        dialog.title(text = "Document Added")
                                        dialog.message(text = "${it()?.name ?: "Document"} has now been saved to your inbox and can be loaded into a document folder in Document Management.")
                                        dialog.positiveButton(text = "OK") {
                                            dialog.dismiss()
                                        }
                                        dialog.cancelOnTouchOutside(false)
                                        dialog.show()
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
                else {
                    // The flag stays false here, so the next onResume after returning from
                    // settings checks access again.
                    val dialog = MaterialDialog(this)
                    dialog.message(R.string.app_name_bold)
                    dialog.positiveButton(text = "Allow") {
                        val intent = Intent();
                        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.fromParts("package", this.packageName, null));
                        startActivity(intent)
                    }
                    // Declining only dismisses the dialog, so the prompt returns on the next
                    // resume.
                    dialog.negativeButton(text = "Don't Allow") {
                        it.dismiss()
                    }
                    dialog.cancelOnTouchOutside(false)
                    dialog.show()
                }
            }
    }

    override fun invalidate() {
    }

}
