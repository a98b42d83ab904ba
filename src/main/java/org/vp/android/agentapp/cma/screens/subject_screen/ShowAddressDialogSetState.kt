/*
 * Sets showAddressDialog to a pair of cell and flag, so state records which cell the address
 * dialog concerns together with whether it is shown.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS

internal class ShowAddressDialogSetState(
    private val cell: CELLS,
    private val show: Boolean
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(
            showAddressDialog = cell to show
        )
    }
}
