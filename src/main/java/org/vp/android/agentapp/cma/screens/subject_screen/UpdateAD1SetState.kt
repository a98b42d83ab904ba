/*
 * Replaces the subject listing with an updated Property wrapped in Success and keeps the address
 * dialog open for the given cell, both in one state copy, so neither change is seen without the
 * other.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

internal class UpdateAD1SetState(
    private val updatedCell: CELLS,
    private val updatedSubjectListing: Property,
) : (CMASubjectScreenState) -> CMASubjectScreenState {

    override operator fun invoke(prevState: CMASubjectScreenState): CMASubjectScreenState {
        return prevState.copy(
            subjectListing = Success(updatedSubjectListing),
            showAddressDialog = updatedCell to true
        )
    }
}
