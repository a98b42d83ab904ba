/*
 * Wraps a save in a plain () -> Unit so it can be handed straight to a click handler. Each
 * invocation launches a new coroutine in the caller's scope on the IO dispatcher and runs a fresh
 * SaveCoverSheetCoroutine there. This ties the save to that scope's lifetime.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class SaveCoverSheetLauncher(
    private val scope: CoroutineScope,
    private val model: CoverSheetScreenViewModel,
    private val folder: Folder,
    private val onDismiss: () -> Unit,
    private val listSections: State<Async<List<CollapsableSectionUI>>>,
    private val contactResponse: State<Async<GetContactsListResponse?>>,
    private val mapRows: State<Async<Map<String, TitleValue?>>>,
) : () -> Unit {
    override fun invoke() {
        // launch returns immediately, so the click handler does not block. Cancelling the scope
        // cancels a save that is still in progress.
        scope.launch(MyDispatchers.IO) {
            SaveCoverSheetCoroutine(model, folder, onDismiss, listSections, contactResponse, mapRows).invoke()
        }
    }
}
