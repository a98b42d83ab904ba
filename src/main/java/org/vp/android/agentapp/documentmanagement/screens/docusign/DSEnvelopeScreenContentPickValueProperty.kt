/*
 * Holds a property reference to the pickValue field of DSEnvelopeScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

val pickValueProperty
        = DSEnvelopeScreenState::pickValue
