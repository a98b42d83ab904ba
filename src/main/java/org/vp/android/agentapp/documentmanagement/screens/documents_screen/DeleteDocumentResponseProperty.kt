package org.vp.android.agentapp.documentmanagement.screens.documents_screen

// Reference to the delete response in the screen state, used to collect it as state
internal val DeleteDocumentResponseProperty = DocumentsScreenState::deleteDocumentResponse
