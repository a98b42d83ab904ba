/*
 * Selector that pulls the asynchronous file list out of the screen state, so the list can be
 * observed as Async.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import com.airbnb.mvrx.Async

internal object ListFilesReference : Function1<AddDocumentFromInboxState, Async<List<FileDoc>>> {
    override fun invoke(state: AddDocumentFromInboxState): Async<List<FileDoc>> {
        return state.listFiles
    }
}
