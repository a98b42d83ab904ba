/*
 * Function object whose invocation simply forwards to the wrapped no-argument callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

private class DeleteDocumentClick(
    private val onDeleteDocumentClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onDeleteDocumentClick()
}
