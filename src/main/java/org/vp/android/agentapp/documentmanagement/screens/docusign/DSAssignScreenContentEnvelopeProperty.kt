/*
 * Selector object whose invoke takes a DSAssignScreenState and returns its nullable envelope
 * field.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse

object DSAssignScreenContentEnvelopeProperty: (DSAssignScreenState) -> FetchEnvelopeResponse?
        by { state -> state.envelope }
