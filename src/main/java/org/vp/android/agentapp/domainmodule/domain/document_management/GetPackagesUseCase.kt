/*
 * Forwards a packages query to the document management repository unchanged and returns its flow
 * of Async states, which carries a PackagesResponse on success.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.folders.GetFoldersOrPackagesRequest
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetPackagesUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * This takes the same request type as GetFoldersUseCase; only the repository method differs,
     * so the request decides what gets fetched.
     */
    suspend operator fun invoke(request: GetFoldersOrPackagesRequest): StateFlow<Async<PackagesResponse>> =
        repo.getPackages(request)
}
