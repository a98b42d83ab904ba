/*
 * Adapts a stored no-argument lambda into a callable class; calling an instance simply calls that
 * lambda.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class ApplyCoversheetToFolderClick (private val onApplyCoversheetToFolderClick:()->Unit):()->Unit{
    override fun invoke() {
        onApplyCoversheetToFolderClick()
    }
}
