/*
 * Click handler, passed anywhere a () -> Unit is expected, that launches a coroutine in
 * coroutineScope asking the view model to create a package from the current dialog text.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

class CreatePackageOnClick(
    private val coroutineScope: CoroutineScope,
    private val packagesScreenViewModel: PackagesScreenViewModel,
    private val addNewPackageDialogText: State<String>
) :
    () -> Unit {
    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {
            // The State is read inside the coroutine, so the request uses whatever text is current
            // when the launch runs.
            packagesScreenViewModel.createPackage(
                AddPackageRequest(
                    addNewPackageDialogText.value
                )
            )
        }
    }
}
