/*
 * Returns a copy of the screen state whose customLabel is the given label.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

internal class UpdateCustomLabelReducer(
    private val label: String
) :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(setState: CMAContactDetailScreenState): CMAContactDetailScreenState =
        setState.copy(customLabel = label)
}
