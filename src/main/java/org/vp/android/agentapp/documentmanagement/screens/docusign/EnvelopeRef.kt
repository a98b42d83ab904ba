package org.vp.android.agentapp.documentmanagement.screens.docusign

/** Provides selection for envelope */
val envelopeSelector = DSAssignScreenState::envelope
