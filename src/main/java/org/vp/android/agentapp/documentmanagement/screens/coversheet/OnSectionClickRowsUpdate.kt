/*
 * Reducer that replaces the collapsible row map in CoverSheetScreenState with a Success wrapping
 * the given rows, as applySectionClick computes them.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

/** Applies computed rows for a section click. */
internal class OnSectionClickRowsUpdate(
    private val updatedRows: Map<String, TitleValue?>,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(currentState: CoverSheetScreenState): CoverSheetScreenState =
        currentState.copy(mapCollapsibleRows = Success(updatedRows))
}
