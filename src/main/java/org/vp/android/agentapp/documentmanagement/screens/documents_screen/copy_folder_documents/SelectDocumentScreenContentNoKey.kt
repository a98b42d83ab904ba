/*
 * Shared function that ignores its argument and always returns null.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

@JvmField
val SelectDocumentScreenContentNoKey: (Any?) -> Nothing? = { null }
