/*
 * Defines the Mavericks state for the add-new-document screen: four Async results (source
 * documents, searched source documents, types and values, and the add-to-folder response)
 * alongside the search text, selected documents, folder, package, filter selections and dialog
 * values. Mavericks saves the @PersistState fields and restores them after process death, while
 * the Async fields start again as Uninitialized.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GeneralPackage
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GetTypesAndValuesResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

/**
 * Every field has a default, so the state can be built with no arguments; Uninitialized marks a
 * request not yet started, and null leaves selectedFolder, selectedPackage,
 * openFilterByPackageDialog or showCompletionDialog unset.
 */
data class AddNewDocumentScreenState(
    val listSourceDocuments: Async<SourceDocumentsResponse> = Uninitialized,
    val listSearchedSourceDocuments: Async<SourceDocumentsResponse> = Uninitialized,
    val listTypesAndValues: Async<GetTypesAndValuesResponse> = Uninitialized,
    @PersistState
    val searchViewText: String = "",
    @PersistState
    val listSelectedDocuments: List<SourceDocument> = mutableListOf(),
    val addDocumentToFolderResponse: Async<OkResponse> = Uninitialized,
    @PersistState
    val selectedFolder: Folder? = null,
    @PersistState
    val selectedPackage: UserPackage? = null,
    @PersistState
    val openFilterByPackageDialog: Pair<String, Int>? = null,
    @PersistState
    val selectedFilteredPackage: List<Pair<String, GeneralPackage>> = mutableListOf(),
    @PersistState
    val selectedBuyerAgencyPackage: List<Pair<String, GeneralPackage>> = mutableListOf(),
    @PersistState
    val showCompletionDialog: String? = null,
) : MavericksState
