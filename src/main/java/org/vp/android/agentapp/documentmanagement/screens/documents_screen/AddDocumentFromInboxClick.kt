/*
 * Wraps a no-argument callback in a function object that runs it when invoked.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class AddDocumentFromInboxClick (private val onAddDocumentFromInboxClick:()->Unit):()->Unit{
    override fun invoke() {
        onAddDocumentFromInboxClick()
    }
}
