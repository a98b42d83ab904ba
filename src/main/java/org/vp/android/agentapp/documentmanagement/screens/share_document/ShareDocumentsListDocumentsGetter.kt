/*
 * Selector returning the full document list held in the screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

internal object ShareDocumentsListDocumentsGetter {
    fun get(state: ShareDocumentsScreenState) = state.listDocuments
}
