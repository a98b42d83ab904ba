/*
 * Forwards a cancel click to the callback supplied at construction.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

class ShareDocumentsCancelClick(
    private val onCancelClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onCancelClick()
}
