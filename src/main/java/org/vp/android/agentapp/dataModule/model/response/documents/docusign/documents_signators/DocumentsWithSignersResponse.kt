package org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators

import kotlinx.serialization.Serializable
import org.vp.android.agentapp.dataModule.model.response.documents.Document

/**
 * Answer of docuSign/fetchDocumentsAndSigners: the folder documents that can become signature
 * documents, the envelope's signature documents, its recipients and the signature tabs.
 */
@Serializable
data class DocumentsWithSignersResponse(
    val DS_CANDIDATE_DOCS: List<Document>? = arrayListOf(),
    val DSD_SUMMARY: List<DSDSummeryDoc>? = arrayListOf(),
    val DSR_SUMMARY: List<DSRSUMMARY>? = arrayListOf(),
    val DST_SUMMARY: List<DSTSummery>? = arrayListOf()
)
