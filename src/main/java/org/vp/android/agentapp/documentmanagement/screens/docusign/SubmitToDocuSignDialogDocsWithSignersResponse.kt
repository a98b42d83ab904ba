/*
 * Keeps a property reference that reads docsWithSignatorsResponse from a DSAssignScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

private object SubmitToDocuSignDialogDocsWithSignersResponse {
    val get = DSAssignScreenState::docsWithSignatorsResponse
}
