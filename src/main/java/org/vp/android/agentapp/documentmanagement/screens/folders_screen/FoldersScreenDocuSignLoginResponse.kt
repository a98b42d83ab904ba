/*
 * Property reference that reads docuSignLoginResponse from FoldersScreenState on its own.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private val FoldersScreenDocuSignLoginResponse =
    FoldersScreenState::docuSignLoginResponse
