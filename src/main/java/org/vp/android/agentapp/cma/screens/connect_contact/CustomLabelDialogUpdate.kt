/*
 * State reducer that sets only the custom label dialog flag to the value given at construction.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

internal class CustomLabelDialogUpdate(private val show: Boolean) :
    Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        return state.copy(showCustomLabelDialog = show)
    }
}
