/*
 * Handles only finished responses: it publishes the sections, derives the flat row map from them,
 * and writes both into screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.MutableStateFlow
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI

suspend fun collectCollapsibleSections(
    rowsStateFlow: MutableStateFlow<Async<List<CollapsableSectionUI>>>,
    listCollapsibleSections: List<CollapsableSectionUI>,
    model: CoverSheetScreenViewModel,
    response: Async<List<CollapsableSectionUI>>,
) {
    // Responses that are neither Success nor Fail are ignored, so no state changes while work is
    // in flight.
    if (response !is Fail && response !is Success) return
    rowsStateFlow.value = Success(listCollapsibleSections)
    // This local shadows the parameter and holds the row map, not a flow.
    val rowsStateFlow = model.getCollapsibleRows(listCollapsibleSections)

    if (response is Fail) {
        model.updateState(sectionsLoadedState(listCollapsibleSections, rowsStateFlow))
    } else {
        model.updateState(sectionsResponseState(response, rowsStateFlow))
    }
}
