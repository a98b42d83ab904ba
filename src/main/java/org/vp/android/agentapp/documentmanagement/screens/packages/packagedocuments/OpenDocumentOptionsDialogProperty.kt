/*
 * Holds a reusable reference to the screen state's openDocumentOptionsDialog property.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal val OpenDocumentOptionsDialogProperty =
    PackageDocumentsScreenState::openDocumentOptionsDialog
