/*
 * Returns the selected folder from a DocumentsScreenState, unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal object ApplyCoverSheetSelectedFolderGetter {

    fun get(
        state: DocumentsScreenState
    ) = state.selectedFolder

}
