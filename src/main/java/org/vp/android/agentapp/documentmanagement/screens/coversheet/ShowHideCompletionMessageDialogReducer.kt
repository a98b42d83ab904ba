/*
 * Shows the completion dialog with the given message and clears the e-consent success dialog, so
 * at most one is set.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal class ShowHideCompletionMessageDialogReducer(
    private val message : String?,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            showEconsentFormSuccessDialog = null,
            showCompletionDialog = message
        )

    }
}
