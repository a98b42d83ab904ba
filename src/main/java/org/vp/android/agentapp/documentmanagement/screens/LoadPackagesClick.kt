/*
 * Click handler that starts loadPackages on the view model in a new coroutine of the given scope.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

class LoadPackagesClick(
    private val coroutineScope: CoroutineScope,
    private val packagesScreenViewModel: PackagesScreenViewModel
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once, and the load is cancelled together with the scope.
        coroutineScope.launch {
            packagesScreenViewModel.loadPackages()
        }
    }
}
