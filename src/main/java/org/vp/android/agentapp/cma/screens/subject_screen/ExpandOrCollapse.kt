/*
 * Reducer that toggles the collapsed flag of one net sheet section inside the current subject
 * listing. It rebuilds the section list, then the NetSheet, then the Property, and stores the
 * result as Success.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Success

import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheet
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetTABLE
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

class ExpandOrCollapse(
    private val sectionToExpand: NetSheetTABLE,
    private val headerCellId: String
) : (CMASubjectScreenState) -> CMASubjectScreenState {
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        // Both variants are copies of sectionToExpand, not of the list element. The matching entry
        // therefore takes every other field from sectionToExpand.
        val sectionToCollapse = sectionToExpand.copy(COLLAPSED = "yes")
        val sectionToExpandAgain = sectionToExpand.copy(COLLAPSED = "no")
        // Toggle the collapsed flag of the section matching the header cell
        val updatedIndexTemplates = ((state.subjectListing()?.netSheet?.TABLE) ?: mutableListOf())
            .map {
                if (it.ID == headerCellId)
                    // The comparison ignores case, so "Yes" becomes "no". A null or any other
                    // value counts as expanded and becomes "yes". Entries whose ID is not
                    // headerCellId pass through unchanged.
                    if (it.COLLAPSED?.lowercase() == "yes")
                        sectionToExpandAgain
                    else sectionToCollapse
                else it
            }
        // CMANS_CD_NETSHEET is carried over from the current listing, and it is null when no
        // listing is loaded.
        val updatedNetSheet = NetSheet(
            CMANS_CD_NETSHEET = (state.subjectListing()?.netSheet?.CMANS_CD_NETSHEET),
            TABLE = updatedIndexTemplates
        )
        // If state holds no listing, an empty Property is stored as Success and the rebuilt net
        // sheet is dropped.
        val updatedSubjectListing = state.subjectListing()?.copy(
            netSheet = updatedNetSheet
        ) ?: Property()
        return state.copy(
            subjectListing = Success(updatedSubjectListing)
        )
    }
}
