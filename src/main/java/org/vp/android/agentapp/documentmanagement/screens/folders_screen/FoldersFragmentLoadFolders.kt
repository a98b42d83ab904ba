/*
 * Lets the fragment trigger a folder reload by suspending on addNewFolderViewModel.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

internal suspend fun FoldersFragment.loadFolders() {
    addNewFolderViewModel.loadFolders()
}
