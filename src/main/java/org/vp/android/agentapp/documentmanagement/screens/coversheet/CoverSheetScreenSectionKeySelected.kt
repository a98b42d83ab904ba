/*
 * Reloads the cover sheet for the captured folder after a key is chosen, then sets the pick value
 * to true.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CoverSheetScreenSectionKeySelected(
    private val coroutineScope: CoroutineScope,
    private val coverSheetScreenViewModel: CoverSheetScreenViewModel,
    private val folder: Folder
) :((String) -> Unit) {
    override fun invoke(key: String) {
        // Both calls run in order in one IO coroutine, so updatePickValue(true) happens only after
        // loadCoverSheetAfterAction2 returns.
        coroutineScope.launch(MyDispatchers.IO) {
            // The request carries only the folder's DMFC_CD_FOLDER, and the chosen key is passed
            // alongside it.
            coverSheetScreenViewModel.loadCoverSheetAfterAction2(
                GetCoverSheetRequest(
                    folder.DMFC_CD_FOLDER
                ),
                key
            )
            coverSheetScreenViewModel.updatePickValue(true)
        }
    }
}
