/*
 * Shows the progress dialog through the fragment's showProgressDialog.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

internal fun DSAssignFragment.showProgress() {
    showProgressDialog()
}
