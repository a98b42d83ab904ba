package org.vp.android.agentapp.documentmanagement.screens.docusign

/** Provides selection for folder */
val folderSelector = DSAssignScreenState::folder
