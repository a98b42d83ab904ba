/*
 * Shows the e-consent success dialog with the given message and clears the completion dialog, so
 * at most one is set.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal class ShowHideECencentDialogReducer(
 private val message : String?,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            showEconsentFormSuccessDialog = message,
            showCompletionDialog = null
        )

    }
}
