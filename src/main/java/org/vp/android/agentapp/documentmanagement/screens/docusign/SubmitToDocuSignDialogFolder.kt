/*
 * Keeps a property reference that reads folder from a DSAssignScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

private object SubmitToDocuSignDialogFolder {
    val get = DSAssignScreenState::folder
}
