/*
 * Holds a property reference to the envelope id in DSEnvelopeScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

val envelopeIdProperty
        = DSEnvelopeScreenState::envelopeId
