/*
 * Holds a reusable reference to the screen state's listDocuments property.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal val ListDocumentsProperty = PackageDocumentsScreenState::listDocuments
