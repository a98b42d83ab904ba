/*
 * Replaces the folder in the screen state with the given non-null Folder, leaving every other
 * field as it was.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class UpdateFolderReducer(
    private val folder : Folder,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            folder = folder
        )

    }
}
