/*
 * Holds another property reference to the same updateEnvelopeResponse field of
 * DSEnvelopeScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

val updateResponseProperty
        = DSEnvelopeScreenState::updateEnvelopeResponse
