/*
 * A function object that passes each new name string to the view model's updateNewNameForFile.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

class RenameNameUpdater(private val viewModel : AddDocumentFromInboxViewModel) : (String) -> Unit{
    override fun invoke(it: String) {
        viewModel.updateNewNameForFile(it)
    }
}
