/*
 * Turns each state of a listing save into UI changes on the fragment, always switching to the main
 * dispatcher first because dialogs, toasts and navigation must run on the UI thread. A loading
 * state shows the progress dialog. Success goes to the property-added navigation. Every other
 * state, such as failure or not yet started, just hides the dialog.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class ListingSaveStateCollector(private val fragment: CMAMainFragment) :
    FlowCollector<Async<CMAPropertiesResponse>> {

    override suspend fun emit(value: Async<CMAPropertiesResponse>) {
        when (value) {
            is Loading -> {
                withContext(MyDispatchers.main) {
                    ShowProgressDialogCoroutine(
                        fragment
                    )()
                }
            }
            is Success -> {
                withContext(MyDispatchers.main) {
                    // PropertyAddedNavigation hides the progress dialog itself, so this branch
                    // needs no separate hide call.
                    PropertyAddedNavigation(fragment)()
                }
            }
            else -> {
                withContext(MyDispatchers.main) {
                    HideProgressDialogCoroutine(
                        fragment
                    ).invoke()
                }
            }
        }
    }
}
