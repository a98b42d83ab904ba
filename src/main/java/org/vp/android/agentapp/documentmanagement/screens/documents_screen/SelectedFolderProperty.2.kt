package org.vp.android.agentapp.documentmanagement.screens.documents_screen

// Reference to the selected folder in the screen state, used to collect it as state
internal val SelectedFolderProperty = DocumentsScreenState::selectedFolder
