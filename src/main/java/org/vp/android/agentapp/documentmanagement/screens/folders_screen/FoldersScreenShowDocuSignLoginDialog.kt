/*
 * Property reference that reads docuSignLoginDialogOpen from FoldersScreenState on its own.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private val FoldersScreenShowDocuSignLoginDialog =
    FoldersScreenState::docuSignLoginDialogOpen
