/*
 * Holds a property reference to the state's search text string.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import kotlin.reflect.KProperty1

internal object SearchViewTextProperty {
  val reference: KProperty1<SelectDocumentsScreenState, String> =
    SelectDocumentsScreenState::searchViewText
}
