/*
 * Property reference that selects docsWithSignatorsResponse from DSAssignScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

val docsWithSignersResponseSelector = DSAssignScreenState::docsWithSignatorsResponse
