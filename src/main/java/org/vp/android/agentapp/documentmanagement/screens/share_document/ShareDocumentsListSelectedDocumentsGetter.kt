/*
 * Selector returning the selected document list held in the screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

internal object ShareDocumentsListSelectedDocumentsGetter {
    fun get(state: ShareDocumentsScreenState) = state.listSelectedDocuments
}
