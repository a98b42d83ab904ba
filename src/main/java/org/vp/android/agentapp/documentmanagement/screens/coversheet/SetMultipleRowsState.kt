/*
 * Reducer handed to the view model's updateState after a multi-row edit: it wraps the given row
 * map in Success as mapCollapsibleRows, and copy keeps every other state field.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

internal class SetMultipleRowsState(private val updatedRows: MutableMap<String, TitleValue?>) :
    (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(thisSetState: CoverSheetScreenState): CoverSheetScreenState {
        return thisSetState.copy(
            mapCollapsibleRows = Success(updatedRows)
        )
    }

}
