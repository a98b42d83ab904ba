/*
 * Holds a property reference to the state's full document list, usable where state fields are
 * selected by KProperty1.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse

internal object ListDocumentsProperty {
  val reference: KProperty1<SelectDocumentsScreenState, Async<SourceDocumentsResponse>> =
    SelectDocumentsScreenState::listDocuments
}
