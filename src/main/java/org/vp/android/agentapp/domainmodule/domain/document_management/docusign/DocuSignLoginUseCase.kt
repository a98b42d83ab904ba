/*
 * Signs in to DocuSign through the repository. When the result is already Success, it stores the
 * returned account ID in Prefs as dsAccountId. The repository's flow is returned whatever its
 * state.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignLoginRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.login.DocuSignLoginResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class DocuSignLoginUseCase(
    private val repo: DocuSignRepository,
    private val prefs: Prefs
) : BaseUseCase() {
    suspend operator fun invoke(
        request: DocuSignLoginRequest
    ): StateFlow<Async<DocuSignLoginResponse>> {

        val state = repo.authenticateAccount(request)
        // Only the flow's value at the moment it is returned is inspected. Loading, Uninitialized
        // and Fail leave Prefs unchanged.
        when (state.value) {
            is Success -> {
                // A null response or a null accountID stores an empty string.
                prefs.dsAccountId = state.value()?.accountID ?: ""
            }
            Uninitialized -> {}
            is Loading -> {}
            is Fail -> {}
        }
        return state
    }
}
