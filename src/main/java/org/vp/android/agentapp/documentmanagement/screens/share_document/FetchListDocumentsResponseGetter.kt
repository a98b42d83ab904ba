/*
 * A function object that picks the document-list fetch result out of the share-documents screen
 * state and returns it unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import com.airbnb.mvrx.Async
import java.io.File

internal class FetchListDocumentsResponseGetter : (ShareDocumentsScreenState) -> Async<List<File>> {
    override fun invoke(state: ShareDocumentsScreenState): Async<List<File>> {
        return state.fetchListDocumentsResponse
    }
}
