/*
 * Produces the state after an edit: subjectListing becomes the given listing wrapped in Success,
 * and showAddressDialog becomes the edited cell paired with true.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class UpdateAD2Reducer(
    private val updatedCell : CELLS,
    private val updatedSubjectListing : Property
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    /**
     * copy keeps every field not named here, such as selectedTabIndex.
     */
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(
            showAddressDialog = (updatedCell to true),
            subjectListing = Success(updatedSubjectListing)
        )
    }
}
