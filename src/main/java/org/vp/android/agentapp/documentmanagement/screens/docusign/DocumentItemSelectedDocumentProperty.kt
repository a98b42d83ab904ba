/*
 * Selector returning the state's selectedDocument, the same field that
 * DSAssignScreenContentSelectedDocumentProperty reads.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.Document

object DocumentItemSelectedDocumentProperty: (DSAssignScreenState) -> Document?
        by { state -> state.selectedDocument }
