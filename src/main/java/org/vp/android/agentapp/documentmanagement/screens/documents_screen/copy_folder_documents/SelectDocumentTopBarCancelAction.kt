/*
 * Cancel action that only forwards the call to the supplied onCancelClick callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

private class SelectDocumentTopBarCancelAction(
    private val onCancelClick: () -> Unit,
) : () -> Unit {

    override fun invoke(): Unit = onCancelClick()

}
