/*
 * Builds a state reducer that keeps the response as the section list state and wraps the row map
 * in Success.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

fun sectionsResponseState(
    response: Async<List<CollapsableSectionUI>>,
    rowsStateFlow: Map<String, TitleValue?>,
): CoverSheetScreenState.() -> CoverSheetScreenState =
    {
        copy(listCollapsibleSections = response, mapCollapsibleRows = Success(rowsStateFlow))
    }
