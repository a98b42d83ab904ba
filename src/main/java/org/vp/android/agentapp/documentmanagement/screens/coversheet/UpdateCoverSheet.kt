/*
 * Sends a cover-sheet update built from the folder's DMFC_CD_FOLDER, the current contact from
 * VPAppManager and fragment.mapSections. Each emitted result goes to handleOkResponse, which
 * reloads contacts after a Success. A newer result cancels any unfinished handling of an older
 * one.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.flow.collectLatest

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest

suspend fun updateCoverSheet(fragment: CoverSheetFragment) {
    fragment.coverSheetScreenViewModel
            .updateCoverSheet(
                    UpdateCoverSheetRequest(
                            fragment.coverSheetFragmentArgs.folder.DMFC_CD_FOLDER,
                            VPAppManager.getInstance().cdContact()
                    ),
                    fragment.mapSections
            )
            .collectLatest { handleOkResponse(fragment, it) }
}
