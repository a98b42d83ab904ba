/*
 * Pairs a net sheet cell with a visibility flag in showNetSheetValueDialog; unlike the price and
 * address dialogs, the cell here is a NetSheetCELL rather than CELLS.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL

internal class ShowNetSheetValueDialogSetState(
    private val cell: NetSheetCELL,
    private val show: Boolean
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(
            showNetSheetValueDialog = cell to show
        )
    }
}
