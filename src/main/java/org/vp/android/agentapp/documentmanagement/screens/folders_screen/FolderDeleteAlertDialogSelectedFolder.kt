/*
 * Unbound reference to FoldersScreenState.selectFolder, applied to whichever state instance
 * receives it.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

internal val folderDeleteAlertDialogSelectedFolder = FoldersScreenState::selectFolder
