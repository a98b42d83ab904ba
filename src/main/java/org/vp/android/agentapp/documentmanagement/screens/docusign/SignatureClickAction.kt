/*
 * Binds one DSTSummery to the signature click callback, so the list can use a click handler that
 * takes no arguments.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery

/** Click action of a signature item in [ViewSignatorsScreenContent]. */
internal class SignatureClickAction(
    private val onSignatureClick: (DSTSummery) -> Unit,
    private val item: DSTSummery
) : Function0<Unit> {
	/**
	 * Every call forwards the same bound item.
	 */
	override operator fun invoke() {
		onSignatureClick(item)
	}
}
