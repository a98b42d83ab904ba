/*
 * Property reference reading the currently selected folder from the folders screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

internal val selectedFolderProperty = FoldersScreenState::selectFolder
