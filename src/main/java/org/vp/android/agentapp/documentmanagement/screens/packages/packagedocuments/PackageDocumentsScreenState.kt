/*
 * Holds Mavericks state for the documents inside one package. It keeps the async results of
 * listing, searching, deleting and adding documents, along with the search text, the selected
 * package and document, and dialog flags.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.PackageDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.PackageDocument
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

data class PackageDocumentsScreenState (
    val listDocuments: Async<PackageDocumentsResponse> = Uninitialized,
    val listSearchedDocuments: Async<PackageDocumentsResponse> = Uninitialized,
    val deleteDocumentResponse: Async<OkResponse> = Uninitialized,
    val addDocumentResponse: Async<OkResponse> = Uninitialized,

    val searchText: String? = null,
    val selectedPackage: UserPackage? = null,
    val selectedDocument: PackageDocument? = null,
    val openDeleteDocumentDialog: Boolean = false,
    val openSuccessDialog: Pair<String, String> ?= null,
    val openDocumentOptionsDialog: Boolean = false
) : MavericksState
