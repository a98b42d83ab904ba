/*
 * Stores the cell and flag as one pair in showPriceDialog, so hiding the dialog still records the
 * last cell passed in.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

internal class ShowPriceDialogSetState(
    private val cell: CELLS,
    private val show: Boolean
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(
            showPriceDialog = cell to show
        )
    }
}
