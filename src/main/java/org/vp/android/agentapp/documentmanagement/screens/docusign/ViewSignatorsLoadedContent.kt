/*
 * Renders the loaded signatories list by passing the view model and a wrapped delete-tab callback
 * to ViewSignatorsScreenContent.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery

/** Content shown once the documents with signatories are loaded. */
internal class ViewSignatorsLoadedContent(
    private val viewModel: DSAssignScreenViewModel,
    private val showDeleteTabDialog: (DSTSummery) -> Unit
) {
	@Composable
	operator fun invoke() {
		// Keyed on the callback, so the same wrapper is reused across recompositions until
		// showDeleteTabDialog changes.
		val onDelete = remember(showDeleteTabDialog) {
			ShowDeleteTabDialogAction(
				showDeleteTabDialog
			)
		}
		ViewSignatorsScreenContent(
			viewModel,
			onDelete
		)
	}
}
