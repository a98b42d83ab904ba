/*
 * Exposes saving an inbox document into a folder as a callable use case, passing the request
 * straight to the document repository and returning that repository's state flow unchanged.
 */
package org.vp.android.agentapp.domainmodule.domain

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.SaveInboxDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class SaveInboxDocumentToFolderUseCase(private val repo: DocumentManagementRepository) :
    BaseUseCase() {
    /**
     * Adds no logic of its own, so every state in the flow comes from the repository.
     */
    suspend operator fun invoke(request: SaveInboxDocumentToFolderRequest): StateFlow<Async<OkResponse>> {
        return repo.saveInboxDocToFolder(request = request)
    }
}
