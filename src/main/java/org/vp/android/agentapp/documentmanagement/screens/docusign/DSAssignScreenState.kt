/*
 * Holds the immutable screen state for assigning DocuSign signers to documents, built on the
 * Mavericks state model. Fields fall into two groups: Async results for network and file requests,
 * which start as Uninitialized, and plain values for the selected folder, envelope, document,
 * contact, role, note text and dialogs. Fields marked with PersistState are saved and restored by
 * Mavericks when the process is recreated. Async fields are not persisted, so after a restore they
 * return to Uninitialized and their requests must be made again.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import java.io.File
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSTSummery
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DocumentsWithSignersResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures.FetchSignatorsResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * Every parameter has a default, so Mavericks can create the initial state without arguments. The
 * state is never changed in place; each update builds a new copy. Defaults are null for selections
 * and dialog fields, an empty string for noteText, and false for showDocuSignSubmitDialog.
 */
data class DSAssignScreenState(
    @PersistState val folder: Folder? = null,
    @PersistState  val envelope: FetchEnvelopeResponse? = null,
    val docsWithSignatorsResponse: Async<DocumentsWithSignersResponse> = Uninitialized,
    val updateRecipientResponse: Async<OkResponse> = Uninitialized,
    val clearRecipientResponse: Async<OkResponse> = Uninitialized,
    val createSignatureDocResponse: Async<OkResponse> = Uninitialized,
    @PersistState val selectedDocument: Document? = null,
    @PersistState val selectedDSDSummeryDoc: DSDSummeryDoc? = null,
    val deleteSignatureDocResponse: Async<OkResponse> = Uninitialized,
    @PersistState  val showSelectedDocsDialog: DSDSummeryDoc?= null,
    @PersistState val showSuccessErrorDialog: Pair<String, Boolean>? = null,
    @PersistState val showDeleteTabDialog: DSTSummery? = null,
    @PersistState val showSubmitDocSignSuccessDialog: String? = null,
    val fetchDocumentResponse: Async<File> = Uninitialized,
    val fetchDSDSummeryDocResponse: Async<File> = Uninitialized,
    @PersistState val noteText: String = "",
    val addNoteResponse: Async<OkResponse> = Uninitialized,
    @PersistState val selectedContact: CONTACTS? = null,
    @PersistState val selectedRole: String? = null,
    val submitToDocuSignResponse: Async<OkResponse> = Uninitialized,
    val deleteTabResponse: Async<OkResponse> = Uninitialized,
    val getSignatorsResponse: Async<FetchSignatorsResponse> = Uninitialized,
    @PersistState val showDocuSignSubmitDialog: Boolean = false,
    val updateSignersListResponse: Async<OkResponse> = Uninitialized,
) : MavericksState
