/*
 * Keeps a property reference to the state's cover-sheet response field.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

private val applyCoversheetToAllDocsResponseProperty = DocumentsScreenState::applyCoversheetToAllDocsResponse
