/*
 * Wraps a sign-click callback as a function object that forwards each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class DocumentsScreenSignClick(private val onSignClick: () -> Unit): () -> Unit {
    override fun invoke() {
        onSignClick()
    }
}
