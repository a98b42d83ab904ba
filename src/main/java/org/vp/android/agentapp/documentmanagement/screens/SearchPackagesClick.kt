/*
 * Click handler that resets the search: it clears the search text right away, then runs
 * searchPackagesByText with empty text in a coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

class SearchPackagesClick(
    private val packagesScreenViewModel: PackagesScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val listPackages: State<Async<PackagesResponse>>
) : Function0<Unit> {
    override fun invoke() {
        packagesScreenViewModel.updateSearchText("")
        coroutineScope.launch {
            // listPackages.value is read when the coroutine runs, not at click time, so the search
            // uses whichever package list is current then.
            packagesScreenViewModel.searchPackagesByText(
                "",
                listPackages.value
            )
        }
    }
}
