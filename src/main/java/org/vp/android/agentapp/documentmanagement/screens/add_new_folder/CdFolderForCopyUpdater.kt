/*
 * Forwards each copy-folder id string to the view model's updateCdFolderForCopy.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

private class CdFolderForCopyUpdater(private val viewModel: AddNewFolderViewModel) :
    (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.updateCdFolderForCopy(it)
    }
}
