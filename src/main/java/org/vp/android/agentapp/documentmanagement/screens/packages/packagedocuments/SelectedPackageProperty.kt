/*
 * Holds a reusable reference to the screen state's selectedPackage property.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal val SelectedPackageProperty =
    PackageDocumentsScreenState::selectedPackage
