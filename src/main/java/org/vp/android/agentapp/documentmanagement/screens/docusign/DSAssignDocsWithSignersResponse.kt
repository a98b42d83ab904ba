/*
 * Holds a reference to DSAssignScreenState's docsWithSignatorsResponse member, callable with a
 * state.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

internal val DSAssignDocsWithSignersResponse =
    DSAssignScreenState::docsWithSignatorsResponse
