/*
 * Property reference that reads showDocuSignFailErrorDialog from FoldersScreenState on its own.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private val FoldersScreenShowDocuSignErrorDialog =
    FoldersScreenState::showDocuSignFailErrorDialog
