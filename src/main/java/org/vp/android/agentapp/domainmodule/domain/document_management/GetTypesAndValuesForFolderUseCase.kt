/*
 * Asks the document management repository for the types and values tied to a folder, as set out by
 * the request, and exposes its Async state flow without changing the request or the result.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.GetTypesAndValuesRequest
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GetTypesAndValuesResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetTypesAndValuesForFolderUseCase(private val repo: DocumentManagementRepository) :
    BaseUseCase() {
    /**
     * This is a thin delegate, so observers see exactly the states that
     * repo.getTypesAndValuesForFolder emits.
     */
    suspend operator fun invoke(request: GetTypesAndValuesRequest): StateFlow<Async<GetTypesAndValuesResponse>> =
        repo.getTypesAndValuesForFolder(request)
}
