/*
 * Keeps a property reference that reads submitToDocuSignResponse from a DSAssignScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

private object SubmitToDocuSignDialogSubmitToDocuSignResponse {
    val get = DSAssignScreenState::submitToDocuSignResponse
}
