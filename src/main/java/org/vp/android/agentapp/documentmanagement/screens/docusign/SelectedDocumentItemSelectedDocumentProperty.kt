/*
 * Selector that, despite its name, returns the state's selectedDSDSummeryDoc rather than
 * selectedDocument, possibly null.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc

object SelectedDocumentItemSelectedDocumentProperty: (DSAssignScreenState) -> DSDSummeryDoc?
        by { state -> state.selectedDSDSummeryDoc }
