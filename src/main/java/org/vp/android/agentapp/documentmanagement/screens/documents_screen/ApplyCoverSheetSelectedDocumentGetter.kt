/*
 * Returns the selected document from a DocumentsScreenState, unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal object ApplyCoverSheetSelectedDocumentGetter {

    fun get(
        state: DocumentsScreenState
    ) = state.selectedDocument

}
