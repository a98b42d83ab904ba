package org.vp.android.agentapp.cma.screens.subject_screen

// Default no-op action of DeleteSubjectPropertyDialog.
internal object DeleteSubjectPropertyDialogEmptyAction : () -> Unit {
    /**
     * Does nothing, for callers that give no delete action.
     */
    override fun invoke() {}
}
