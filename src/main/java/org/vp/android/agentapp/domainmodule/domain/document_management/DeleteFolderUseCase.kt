/*
 * Forwards a folder deletion request to the document management repository and returns the
 * repository's state flow of the OK response unchanged.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DeleteFolderUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * The request is passed on exactly as given; this class performs no checks on it before
     * delegating.
     */
    suspend operator fun invoke(deleteFolderRequest: DeleteFolderRequest): StateFlow<Async<OkResponse>> {
        return repo.deleteFolder(deleteFolderRequest)
    }
}
