/*
 * Holds a private reference to DSAssignScreenState's showSuccessErrorDialog property.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

private val showSuccessErrorDialogProperty = DSAssignScreenState::showSuccessErrorDialog
