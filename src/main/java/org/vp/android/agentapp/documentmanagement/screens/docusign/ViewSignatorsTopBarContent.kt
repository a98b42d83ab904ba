/*
 * Passes the cancel callback straight to DSViewSignatorsTopBar, and the surrounding column only
 * adds styling, so cancel handling is left to the caller.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import org.vp.android.agentapp.R

/** Top bar of the view-signatories screen: an accent-coloured column holding the title bar. */
internal class ViewSignatorsTopBarContent(private val onCancelClick: () -> Unit) {
	@Composable
	operator fun invoke() {
		// Background comes before padding in the chain, so the 5dp bottom strip is also
		// accent-coloured.
		Column(
			modifier = Modifier
				.background(color = colorResource(id = R.color.colorAccent))
				.padding(bottom = 5.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// The title is a fixed string here, not read from resources.
			DSViewSignatorsTopBar(
				"Signature Fields",
				onCancelClick
			)
		}
	}
}
