/*
 * Text-change callback for the package dialog that forwards each new string straight to the view
 * model's updatePackageDialogText.
 */
package org.vp.android.agentapp.documentmanagement.screens

import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

class PackageDialogTextListener(private val packagesScreenViewModel: PackagesScreenViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        packagesScreenViewModel.updatePackageDialogText(it)
    }
}
