/*
 * Saves only the cover sheet rows. It builds an UpdateCoverSheetRequest from the folder and
 * current contact and passes it with the row map to the view model. It does not touch sections or
 * dismiss the screen.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

internal class SaveCoverSheetRowsCoroutine(
    private val model: CoverSheetScreenViewModel,
    private val folder: Folder,
    private val mapRows: State<Async<Map<String, TitleValue?>>>,
) {
    suspend operator fun invoke() {
        val request = UpdateCoverSheetRequest(
            folder.DMFC_CD_FOLDER,
            VPAppManager.getInstance().cdContact()
        )
        // With no rows value held, an empty map is sent.
        model.updateCoverSheet(request, mapRows.value() ?: mutableMapOf())
    }
}
