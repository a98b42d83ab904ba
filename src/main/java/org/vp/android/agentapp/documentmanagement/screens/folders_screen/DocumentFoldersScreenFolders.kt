/*
 * Property reference that reads listFolders from AddNewFolderWithFoldersState, so it can select
 * that list alone.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import org.vp.android.agentapp.documentmanagement.screens.add_new_folder.AddNewFolderWithFoldersState

private val DocumentFoldersScreenFolders =
    AddNewFolderWithFoldersState::listFolders
