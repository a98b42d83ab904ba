/*
 * Performs the full cover sheet save. It first dismisses the screen on the main dispatcher, then
 * passes each section to the view model in expanded form. Finally it sends one
 * UpdateCoverSheetRequest for the folder and current contact, together with the row map. Values
 * are read from the State holders when invoke runs, and the whole sequence runs inside the
 * coroutine that SaveCoverSheetLauncher starts.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class SaveCoverSheetCoroutine(
    private val model: CoverSheetScreenViewModel,
    private val folder: Folder,
    private val onDismiss: () -> Unit,
    private val listSections: State<Async<List<CollapsableSectionUI>>>,
    private val contactResponse: State<Async<GetContactsListResponse?>>,
    private val mapRows: State<Async<Map<String, TitleValue?>>>,
) {
    suspend operator fun invoke() {
        // Dismissal happens before any save call, so the screen closes before the updates are
        // issued.
        withContext(MyDispatchers.Main) { onDismiss() }
        // Every section is saved in its expanded form before the cover sheet itself is updated.
        listSections.value()?.forEach { section ->
            val mutableSection = section.copy(isCollapsed = false)
            // The list is re-read for each section rather than captured once, so if the State
            // changes between iterations the newer list is passed. With no value held, an empty
            // list is used.
            val updatedList = listSections.value() ?: mutableListOf()
            model.updateSingleSection(updatedList, mutableSection, contactResponse.value)
        }
        val request = UpdateCoverSheetRequest(
            folder.DMFC_CD_FOLDER,
            VPAppManager.getInstance().cdContact()
        )
        // A missing rows value sends an empty map instead of skipping the update.
        model.updateCoverSheet(request, mapRows.value() ?: mutableMapOf())
    }
}
