/*
 * Returns the cover-sheet load response from a DocumentsScreenState, unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal object ApplyCoverSheetLoadResponseGetter {

    fun get(
        state: DocumentsScreenState
    ) = state.loadCoversheetResponse

}
