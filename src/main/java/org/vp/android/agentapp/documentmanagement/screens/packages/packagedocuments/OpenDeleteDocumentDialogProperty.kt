/*
 * Holds a reusable reference to the screen state's openDeleteDocumentDialog property.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal val OpenDeleteDocumentDialogProperty =
    PackageDocumentsScreenState::openDeleteDocumentDialog
