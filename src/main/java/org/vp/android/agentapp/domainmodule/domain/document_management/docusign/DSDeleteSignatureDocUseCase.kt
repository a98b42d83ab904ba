/*
 * Passes a signature-document deletion request straight to the DocuSign repository and returns its
 * state flow of OkResponse unchanged, with no validation or mapping.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.docusign.DSDeleteSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSDeleteSignatureDocUseCase(
    private val repo: DocuSignRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: DSDeleteSignatureDocRequest
    ): StateFlow<Async<OkResponse>> {
        // Whatever loading, success or failure states the repository emits reach the caller
        // directly.
        return repo.deleteSignatureDocument(request)
    }
}
