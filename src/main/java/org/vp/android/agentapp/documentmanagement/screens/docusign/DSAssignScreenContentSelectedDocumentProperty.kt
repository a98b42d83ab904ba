/*
 * Selector that, given a DSAssignScreenState, returns its nullable selectedDocument through the
 * delegated lambda.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.Document

object DSAssignScreenContentSelectedDocumentProperty: (DSAssignScreenState) -> Document?
        by { state -> state.selectedDocument }
