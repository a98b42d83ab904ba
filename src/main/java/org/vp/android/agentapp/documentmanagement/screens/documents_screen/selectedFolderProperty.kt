/*
 * Keeps a property reference to the state's selected-folder field.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

private val selectedFolderProperty = DocumentsScreenState::selectedFolder
