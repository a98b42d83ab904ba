/*
 * Unbound reference to FoldersScreenState.deleteFolder, applied to whichever state instance
 * receives it.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

internal val folderDeleteAlertDialogDeleteFolder = FoldersScreenState::deleteFolder
