/*
 * Reducer that returns a copy of the cover sheet screen state with pickValue replaced by the
 * constructor flag.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal class PickValueStateUpdate(private val pickValue: Boolean): (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(thisSetState: CoverSheetScreenState): CoverSheetScreenState {
        return thisSetState.copy(
            pickValue = pickValue,
        )
    }

}
