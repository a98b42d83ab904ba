/*
 * Forwards each call of this function object to its constructor's no-argument callback, returning
 * nothing.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class WorkWithCoverSheetClick (private val onWorkWithCoverSheetClick:()->Unit):()->Unit{
    override fun invoke() {
        onWorkWithCoverSheetClick()
    }
}
