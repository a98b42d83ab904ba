/*
 * Defines a private property reference that reads deleteFileResponse from
 * AddDocumentFromInboxState as a receiver function.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.OkResponse

private val deleteFileResponseGetter: AddDocumentFromInboxState.() -> Async<OkResponse?> =
    AddDocumentFromInboxState::deleteFileResponse
