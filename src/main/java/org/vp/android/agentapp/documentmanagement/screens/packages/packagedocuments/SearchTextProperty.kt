/*
 * Holds a reusable reference to the screen state's searchText property.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal val SearchTextProperty = PackageDocumentsScreenState::searchText
