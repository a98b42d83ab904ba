/*
 * Fetches a document package as a file through the repository, with the caller choosing the local
 * file name, and returns the repository's state flow of that file.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.documents.FetchDocumentPackageRequest
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class FetchDocumentPackageUseCase(private val repo: DocumentManagementRepository) : BaseUseCase() {
    /**
     * Unlike the single-document fetch, no name is derived here; fileName reaches the repository
     * exactly as given.
     */
    suspend operator fun invoke(request: FetchDocumentPackageRequest, fileName: String): StateFlow<Async<File>> {
        return repo.fetchDocumentPackage(request, fileName)
    }
}
