/*
 * Sends a folder creation request through the document management repository and returns its state
 * flow, which carries a folder-specific success response rather than the generic OK response.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class CreateFolderUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * Callers read the created folder's details from the Success value of this flow; this class
     * adds no mapping.
     */
    suspend operator fun invoke(
        createFolderRequest: CreateFolderRequest
    ): StateFlow<Async<CreateFolderSuccessResponse>> {
        return repo.createFolder(createFolderRequest)
    }
}
