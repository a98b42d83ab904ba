/*
 * Fetches a signature document through the document repository and returns its state flow of the
 * File. The repository is given a PDF file name built from the request.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management.docusign

import com.airbnb.mvrx.Async

import java.io.File

import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.model.request.documents.ViewSignatureDocRequest
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class ViewSignatureDocUseCase(
    private val repo: DocumentManagementRepository
) : BaseUseCase() {
    suspend operator fun invoke(
        request: ViewSignatureDocRequest
    ): StateFlow<Async<File>> {

        return repo.viewSignatureDoc(request, buildString {
            // A document ID of "42" gives "42.pdf". A null DSD_CD_DOCUMENT falls back to the
            // current time in milliseconds, so each such call gets a different name.
            append(
                request.DSD_CD_DOCUMENT ?: System.currentTimeMillis().toString()
            )
            append(".pdf")
        })
    }
}
