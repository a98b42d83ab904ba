/*
 * Wraps a folder-code callback and forwards each code to it unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

private class ItemCheckedForwarder(
    private val onItemChecked: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(cdFolder: String) {
        onItemChecked(cdFolder)
    }
}
