/*
 * Function object that forwards every call to the given callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

class AddCoverSheetAction(private val onAddCoverSheetClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAddCoverSheetClick()
    }
}
