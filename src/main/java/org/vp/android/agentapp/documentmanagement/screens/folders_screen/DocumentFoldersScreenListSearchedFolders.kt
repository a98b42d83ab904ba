/*
 * Property reference that reads the searched folder list, listSearchFolders, from
 * AddNewFolderWithFoldersState.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderWithFoldersState

private val DocumentFoldersScreenListSearchedFolders =
    AddNewFolderWithFoldersState::listSearchFolders
