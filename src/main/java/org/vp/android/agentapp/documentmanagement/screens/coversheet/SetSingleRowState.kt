/*
 * Reducer used after a single-row edit: it wraps the rebuilt row map in Success as
 * mapCollapsibleRows, and copy carries over all other state fields.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

internal class SetSingleRowState(private val updatedRows: MutableMap<String, TitleValue?>) :
    (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(thisSetState: CoverSheetScreenState): CoverSheetScreenState {
        return  thisSetState.copy(
            mapCollapsibleRows = Success(updatedRows),
        )
    }

}
