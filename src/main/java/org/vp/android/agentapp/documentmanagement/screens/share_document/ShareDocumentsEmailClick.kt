/*
 * Forwards an email click to the callback supplied at construction.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

class ShareDocumentsEmailClick(
    private val onEmailClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onEmailClick()
}
