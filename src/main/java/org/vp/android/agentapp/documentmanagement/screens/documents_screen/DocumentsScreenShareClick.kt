/*
 * Wraps a share-click callback as a function object that forwards each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class DocumentsScreenShareClick(private val onShareClick: () -> Unit): () -> Unit {
    override fun invoke() {
        onShareClick()
    }
}
