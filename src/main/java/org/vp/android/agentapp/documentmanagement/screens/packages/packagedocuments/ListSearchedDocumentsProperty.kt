/*
 * Holds a reusable reference to the screen state's listSearchedDocuments property.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal val ListSearchedDocumentsProperty =
    PackageDocumentsScreenState::listSearchedDocuments
