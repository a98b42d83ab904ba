/*
 * Forwards a home click to the callback supplied at construction.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

class ShareDocumentsHomeClick(
    private val onHomeClick: () -> Unit,
) : () -> Unit {
    override operator fun invoke() = onHomeClick()
}
