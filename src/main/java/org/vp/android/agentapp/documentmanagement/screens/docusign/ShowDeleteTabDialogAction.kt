package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery

/** Forwards a clicked signature tab to the delete-tab dialog callback. */
internal class ShowDeleteTabDialogAction(
    private val showDeleteTabDialog: (DSTSummery) -> Unit
) : Function1<DSTSummery, Unit> {
	/**
	 * Passes the tab through unchanged; wrapping the callback in an object lets callers remember
	 * it.
	 */
	override operator fun invoke(it: DSTSummery) {
		showDeleteTabDialog(it)
	}
}
