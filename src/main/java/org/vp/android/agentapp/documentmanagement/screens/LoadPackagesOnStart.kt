/*
 * Suspending wrapper that asks the packages view model to load packages, so it must run in a
 * coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens

import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

internal suspend fun loadPackagesOnStart(
    packagesScreenViewModel: PackagesScreenViewModel
) {
    packagesScreenViewModel.loadPackages()
}
