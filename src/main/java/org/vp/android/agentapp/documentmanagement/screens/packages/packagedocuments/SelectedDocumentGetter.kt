/*
 * Selector returning the screen state's selected document; the result is nullable, so callers must
 * handle null.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import org.vp.android.agentapp.dataModule.model.response.documents.PackageDocument

private object SelectedDocumentGetter : (PackageDocumentsScreenState) -> PackageDocument? {
    override fun invoke(state: PackageDocumentsScreenState) = state.selectedDocument
}
