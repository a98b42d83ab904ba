/*
 * Opens a local PDF file in a viewer activity set up for reading only: annotation editing, the
 * annotation list, the outline, the settings menu and the title overlay are turned off, while
 * printing and every share feature are turned on.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.ui.PdfActivityIntentBuilder
import java.io.File
import org.vp.android.agentapp.documentmanagement.screens.edit_document.ViewDocumentActivity

internal class DSAssignOpenDocument(private val view: ComposeView) : (String, File) -> Unit {
    override fun invoke(document: String, file: File) {
        val pdfActivityConfiguration = PdfActivityConfiguration.Builder(view.context)
            .hideSettingsMenu()
            .disableOutline()
            .enablePrinting()
            .hideDocumentTitleOverlay()
            .disableAnnotationEditing()
            .disableAnnotationList()
            .setEnabledShareFeatures(ShareFeatures.all())
            .build()
        // The intent is built from a file URI and aimed at ViewDocumentActivity rather than the
        // library's default viewer activity.
        val intent = PdfActivityIntentBuilder.fromUri(
            view.context, Uri.fromFile(file)
        )
            .configuration(pdfActivityConfiguration)
            .activityClass(ViewDocumentActivity::class.java)
            .build()

        // The document name is handed to the activity under the extra_doc_title key.
        intent.putExtra("extra_doc_title", document)
        view.context.startActivity(intent)
    }
}
