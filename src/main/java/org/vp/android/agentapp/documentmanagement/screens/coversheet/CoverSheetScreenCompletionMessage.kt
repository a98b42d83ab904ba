/*
 * Adapts the view model's completion-message dialog call into a plain string callback for the
 * screen.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal class CoverSheetScreenCompletionMessage(
    private val coverSheetScreenViewModel: CoverSheetScreenViewModel
) :((String) -> Unit) {
    override fun invoke(message: String) {
        coverSheetScreenViewModel.showHideCompletionMessageDialog(message)
    }
}
