/*
 * Holds a reusable reference to the screen state's openSuccessDialog property.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal val OpenSuccessDialogProperty =
    PackageDocumentsScreenState::openSuccessDialog
