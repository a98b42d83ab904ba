/*
 * Reducer that installs an already edited subject listing and opens the address dialog for one
 * cell in the same state update.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class ClearAddressAllUpdate(
    private val updatedCell: CELLS,
    private val updatedSubjectListing: Property
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    /**
     * The listing is stored directly as Success, with no loading step, and showAddressDialog pairs
     * the updated cell with true.
     */
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState = state.copy(
        showAddressDialog = updatedCell to true,
        subjectListing = Success(updatedSubjectListing)
    )
}
