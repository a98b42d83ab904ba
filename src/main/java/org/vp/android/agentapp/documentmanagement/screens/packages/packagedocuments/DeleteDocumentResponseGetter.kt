/*
 * Selector that pulls the delete request's Async result out of the screen state, for any
 * state-to-value function parameter.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.OkResponse

private object DeleteDocumentResponseGetter : (PackageDocumentsScreenState) -> Async<OkResponse> {
    override fun invoke(state: PackageDocumentsScreenState) = state.deleteDocumentResponse
}
