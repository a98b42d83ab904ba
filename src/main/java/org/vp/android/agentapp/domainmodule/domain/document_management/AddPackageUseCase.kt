/*
 * Forwards a package creation request to the document management repository and returns its state
 * flow of the OK response as is.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class AddPackageUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * No checks or mapping happen here; the request passes through untouched, and the flow's
     * states come from the repository.
     */
    suspend operator fun invoke(
        addPackageRequest: AddPackageRequest
    ): StateFlow<Async<OkResponse>> {
        return repo.addPackage(addPackageRequest)
    }
}
