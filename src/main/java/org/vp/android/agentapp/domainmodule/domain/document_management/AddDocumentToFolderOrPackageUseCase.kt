/*
 * Chooses which of two add operations to run on the document management repository, based on which
 * request is present, and hands back the repository's state flow unchanged.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class AddDocumentToFolderOrPackageUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    suspend operator fun invoke(
        addDocumentToFolderRequest: AddDocumentToFolderRequest?,
        addDocumentToUserPackageRequest: AddDocumentToUserPackageRequest?

    ): StateFlow<Async<OkResponse>> {
        // The folder request wins whenever it is non-null, so if both requests are given the
        // package request is ignored.
        return if (addDocumentToFolderRequest != null) {
            repo.addDocumentToFolder(addDocumentToFolderRequest)
        } else if (addDocumentToUserPackageRequest != null) {
            repo.addDocumentToUserPackage(addDocumentToUserPackageRequest)
        } else {
            // With neither request there is nothing to send, so the caller gets a new flow holding
            // Uninitialized, which nothing here ever moves to a completed state.
            MutableStateFlow(Uninitialized)
        }

    }
}
