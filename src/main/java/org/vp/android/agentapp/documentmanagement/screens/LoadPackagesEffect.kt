package org.vp.android.agentapp.documentmanagement.screens

import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

// Suspending block that loads the packages when run in a coroutine scope.
class LoadPackagesEffect(
    private val packagesScreenViewModel: PackagesScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The load runs directly in the caller's coroutine, so the caller suspends until loadPackages
     * returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        packagesScreenViewModel.loadPackages()
    }
}
