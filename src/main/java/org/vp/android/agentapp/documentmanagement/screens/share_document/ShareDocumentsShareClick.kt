/*
 * Forwards a share click to the callback supplied at construction.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

class ShareDocumentsShareClick(
    private val onShareClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onShareClick()
}
