/*
 * Immutable Mavericks state for a DocuSign inventory screen, pairing Async results for the
 * inventory, envelope creation, email text update, DocuSign submit and access link requests with
 * plain UI values such as the folder, email body and dialog fields. The dialog fields are nullable
 * and default to null, so a fresh state holds no envelope summary and no dialog text.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DocuSignInventoryResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.AccessLinkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

data class DSInventoryScreenState(
    val inventoryResponse : Async<DocuSignInventoryResponse> = Uninitialized,
    val createEnvelopResponse : Async<DSOkResponse> = Uninitialized,
    @PersistState val folder : Folder? = null,
    @PersistState val emailBodyText : String = "",
    val updateEmailTextResponse : Async<OkResponse> = Uninitialized,
    @PersistState val showEnvelopeOptionsDialog : DSESUMMARY? = null,
    val submitToDocuSignResponse : Async<OkResponse> = Uninitialized,
    @PersistState val showCompletionDialog : String? = null,
    @PersistState val showDocuSignSubmitDialog : String? = null,
    val accessLinkResponse : Async<AccessLinkResponse> = Uninitialized
) : MavericksState
