package org.vp.android.agentapp.documentmanagement.screens.docusign

/** Provides selection for loadFromCoversheet */
val loadFromCoversheetResponseSelector = DSAssignScreenState::getSignatorsResponse
