/*
 * Fetches one document as a file through the repository, deriving the file name from the request's
 * document code.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class FetchDocumentUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * The name is the document code plus ".pdf", so code 42 gives "42.pdf"; when the code is null,
     * the current time in milliseconds is used in its place to build a time-based name.
     */
    suspend operator fun invoke(request: FetchDocumentPackageRequest): StateFlow<Async<File>> {
        return repo.fetchDocument(
            request,
            "${request.DMFD_CD_DM_DOC ?: System.currentTimeMillis()}.pdf"
        )
    }
}
