/*
 * Holds a property reference to the showEnvelopeUpdateCompletionDialog flag in
 * DSEnvelopeScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

val showUpdateDefaultTextDialogProperty
        = DSEnvelopeScreenState::showEnvelopeUpdateCompletionDialog
