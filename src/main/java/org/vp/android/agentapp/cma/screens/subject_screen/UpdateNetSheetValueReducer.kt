/*
 * Sets subjectListing to the given listing wrapped in Success, and sets showNetSheetValueDialog to
 * the edited cell paired with true.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class UpdateNetSheetValueReducer(
    private val updatedCell: NetSheetCELL,
    private val updatedSubjectListing: Property,
):(CMASubjectScreenState) -> CMASubjectScreenState{
    /**
     * Both fields change in one copy, so no resulting state holds the new listing without the
     * dialog pair.
     */
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(
            subjectListing = Success(updatedSubjectListing ),
            showNetSheetValueDialog = (updatedCell to true)
        )
    }
}
