/*
 * Keeps a property reference that reads envelope from a DSAssignScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

private object SubmitToDocuSignDialogEnvelope {
    val get = DSAssignScreenState::envelope
}
