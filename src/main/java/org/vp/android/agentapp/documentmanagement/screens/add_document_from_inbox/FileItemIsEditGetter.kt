/*
 * Reads isEdit from AddDocumentFromInboxState through a receiver-typed property reference.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

private val fileItemIsEditGetter: AddDocumentFromInboxState.() -> Boolean =
    AddDocumentFromInboxState::isEdit
