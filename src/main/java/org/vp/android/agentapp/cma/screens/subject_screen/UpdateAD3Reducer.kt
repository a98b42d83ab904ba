/*
 * Sets the same two fields as UpdateAD2Reducer: the given listing goes into subjectListing as a
 * Success, and showAddressDialog pairs the edited cell with true.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class UpdateAD3Reducer(
    private val updatedCell: CELLS,
    private val updatedSubjectListing: Property
):(CMASubjectScreenState)->CMASubjectScreenState{
    /**
     * Fields not named in copy carry over unchanged from the incoming state.
     */
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(
            showAddressDialog = (updatedCell to true),
            subjectListing = Success(updatedSubjectListing)
        )
    }
}
