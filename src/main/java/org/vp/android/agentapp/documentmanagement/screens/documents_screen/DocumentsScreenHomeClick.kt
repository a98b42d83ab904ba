/*
 * Adapts a home-click callback into a function object that forwards each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class DocumentsScreenHomeClick(private val onHomeClick: () -> Unit): () -> Unit {
    override fun invoke() {
        onHomeClick()
    }
}
