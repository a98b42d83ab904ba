/*
 * Forwards a folder query to the document management repository unchanged and returns the
 * repository's flow of Async states (loading, success or failure) for the caller to collect.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.folders.GetFoldersOrPackagesRequest
import org.vp.android.agentapp.dataModule.model.response.folders.FoldersResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetFoldersUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * No mapping or checks happen here, so the shape of the request and the response is decided
     * entirely by DocumentManagementRepository.getFolders.
     */
    suspend operator fun invoke(request: GetFoldersOrPackagesRequest): StateFlow<Async<FoldersResponse>> =
        repo.getFolders(request)
}
