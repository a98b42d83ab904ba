/*
 * Holds a reference to DSAssignScreenState's getSignatorsResponse member, callable with a state.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

internal val DSAssignCoversheetData =
    DSAssignScreenState::getSignatorsResponse
