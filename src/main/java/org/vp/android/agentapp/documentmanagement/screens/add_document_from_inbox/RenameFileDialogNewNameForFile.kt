/*
 * Property reference that reads the pending new file name from AddDocumentFromInboxState.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

internal val RenameFileDialogNewNameForFile = AddDocumentFromInboxState::newNameForFile
