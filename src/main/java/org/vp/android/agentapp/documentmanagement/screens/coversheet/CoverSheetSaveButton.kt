/*
 * Renders a done-icon button that saves the cover sheet when tapped. The composable only hands the
 * view model, folder, dismiss callback and three State holders to a SaveCoverSheetLauncher, which
 * is itself the click handler. All of the saving work lives in that launcher and in
 * SaveCoverSheetCoroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

@Composable
internal fun CoverSheetSaveButton(
    scope: CoroutineScope,
    model: CoverSheetScreenViewModel,
    folder: Folder,
    onDismiss: () -> Unit,
    listSections: State<Async<List<CollapsableSectionUI>>>,
    contactResponse: State<Async<GetContactsListResponse?>>,
    mapRows: State<Async<Map<String, TitleValue?>>>,
) {
    // The State holders are passed on rather than their current values, so sections, contacts and
    // rows are read when the tap runs, not when this recomposes.
    IconButton(
        onClick = SaveCoverSheetLauncher(scope, model, folder, onDismiss, listSections, contactResponse, mapRows),
        content = { Icon(imageVector = Icons.Default.Done, contentDescription = null) }
    )
}
