/*
 * Holds a no-argument callback and forwards each invocation straight to it.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class AddDocumentsClick (private val onAddDocumentsClick:()->Unit):()->Unit{
    override fun invoke() {
        onAddDocumentsClick()
    }
}
