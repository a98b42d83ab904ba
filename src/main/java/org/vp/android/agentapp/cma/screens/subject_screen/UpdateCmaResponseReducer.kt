/*
 * Stores cdCMA on the screen state; a null argument clears it rather than keeping the old value.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

class UpdateCmaResponseReducer(private val cdCMA: String?):
    (CMASubjectScreenState)->CMASubjectScreenState
{
    override fun invoke(state: CMASubjectScreenState): CMASubjectScreenState {
        return state.copy(cdCMA = cdCMA)
    }
}
