/*
 * Builds the screen body by handing LoadingContent a flag saying whether the observed response is
 * Loading, FullScreenLoading, a no-op action and the loaded content. Reading the State value here
 * makes the body recompose whenever the response changes.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent

/** Body of the view-signatories scaffold: loading state around the signatories content. */
internal class ViewSignatorsScreenBody(
    private val docsWithSignatorsResponse:
        State<Async<DocumentsWithSignersResponse>>,
    private val viewModel: DSAssignScreenViewModel,
    private val showDeleteTabDialog: (DSTSummery) -> Unit
) {
	@Composable
	operator fun invoke(innerPadding: PaddingValues) {
		// Both flags use the same check, so any Async other than Loading, including Uninitialized
		// and Fail, is passed as not loading.
		LoadingContent(
			docsWithSignatorsResponse.value is Loading,
			{ FullScreenLoading() },
			docsWithSignatorsResponse.value is Loading,
			ViewSignatorsNoOpAction,
			{
				// A new wrapper is created on each composition of this lambda, and its remember
				// still keeps the delete action stable.
				ViewSignatorsLoadedContent(
					viewModel,
					showDeleteTabDialog
				)()
			},
			false
		)
	}
}
