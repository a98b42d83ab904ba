/*
 * Selector returning the searched document list held in the screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

internal object ShareDocumentsListSearchedDocumentsGetter {
    fun get(state: ShareDocumentsScreenState) = state.listSearchedDocuments
}
