/*
 * Wraps an envelope click callback as a function object that forwards each DSESUMMARY unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY

private class EnvelopeClickHandler(
    private val onEnvelopeClick: (DSESUMMARY) -> Unit
) : ((DSESUMMARY) -> Unit) {

    override fun invoke(it: DSESUMMARY) {
        onEnvelopeClick(it)
    }
}
