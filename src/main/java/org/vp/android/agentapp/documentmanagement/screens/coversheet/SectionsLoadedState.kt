/*
 * Builds a state reducer that marks both the given section list and the row map as Success,
 * whatever the response was.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

fun sectionsLoadedState(
    listCollapsibleSections: List<CollapsableSectionUI>,
    rowsStateFlow: Map<String, TitleValue?>,
): CoverSheetScreenState.() -> CoverSheetScreenState =
    {
        copy(
            listCollapsibleSections = Success(listCollapsibleSections),
            mapCollapsibleRows = Success(rowsStateFlow),
        )
    }
