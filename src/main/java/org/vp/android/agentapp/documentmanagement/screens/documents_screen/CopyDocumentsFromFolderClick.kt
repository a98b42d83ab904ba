/*
 * Implements the no-argument function type by delegating every call to the lambda passed at
 * construction.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class CopyDocumentsFromFolderClick (private val onCopyDocumentsFromFolderClick:()->Unit):()->Unit {
    override fun invoke() {
        onCopyDocumentsFromFolderClick()
    }
}
