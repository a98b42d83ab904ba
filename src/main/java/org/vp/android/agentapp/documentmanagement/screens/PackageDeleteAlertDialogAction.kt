/*
 * Callback object that asks the packages view model to delete the selected package, reading the
 * selection from Compose State when invoked.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State

import org.vp.android.agentapp.dataModule.model.request.packages.DeletePackageRequest
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

internal class PackageDeleteAlertDialogAction(
    private val packagesScreenViewModel: PackagesScreenViewModel,
    private val selectedPackage: State<UserPackage?>
) : () -> Unit {

    override fun invoke() {
        packagesScreenViewModel.deleteUserPackage(
            DeletePackageRequest(
                selectedPackage.value?.DMUPC_CD_DM_PACKAGE
            )
        )
    }
}
