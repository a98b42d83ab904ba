/*
 * Passes a signature-document creation request straight to the DocuSign repository and returns its
 * state flow of OkResponse unchanged, with no validation or mapping.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.docusign.DSCreateSignatureDocRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DSCreateSignatureDocUseCase(
    private val repo: DocuSignRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: DSCreateSignatureDocRequest
    ): StateFlow<Async<OkResponse>> {
        // Whatever loading, success or failure states the repository emits reach the caller
        // directly.
        return repo.createSignatureDocument(request)
    }
}
