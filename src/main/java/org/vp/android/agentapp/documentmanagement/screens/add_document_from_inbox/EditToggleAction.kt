/*
 * Flips edit mode: each call sends the view model the opposite of the current edit state value.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.runtime.State

private class EditToggleAction(
    private val viewModel: AddDocumentFromInboxViewModel,
    private val isEditState: State<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.updateEdit(!isEditState.value)
    }
}
