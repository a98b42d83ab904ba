/*
 * Selector returning the selected package from the screen state, nullable exactly as stored there.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

private object SelectedPackageGetter : (PackageDocumentsScreenState) -> UserPackage? {
    override fun invoke(state: PackageDocumentsScreenState) = state.selectedPackage
}
