/*
 * Holds a property reference to the state's searched-documents list, typed as the same Async
 * response as the full list.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal object ListSearchedDocumentsProperty {
  val reference: KProperty1<SelectDocumentsScreenState, Async<SourceDocumentsResponse>> =
    SelectDocumentsScreenState::listSearchedDocuments
}
