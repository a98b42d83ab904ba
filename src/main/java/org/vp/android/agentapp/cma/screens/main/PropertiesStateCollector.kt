/*
 * Drives the fragment's progress dialog from each state of an asynchronous properties request,
 * always switching to the main dispatcher first. On success it also asks the view model for the
 * CMA properties, keyed by the fragment's CMA code.
 */
package org.vp.android.agentapp.cma.screens.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

private class PropertiesStateCollector(val fragment: CMAMainFragment) :
    FlowCollector<Async<CMAPropertiesResponse>> {
    override suspend fun emit(value: Async<CMAPropertiesResponse>) {
        when (value) {
            is Loading -> {
                withContext(MyDispatchers.main) {
                    fragment.showProgressDialog()
                }
            }

            is Success -> {
                withContext(MyDispatchers.main) {
                    fragment.hideProgressDialog()
                    // An empty CMA code is sent when the fragment has none.
                    fragment.cmaMainScreenViewModel.cmaProperties(
                        CMAPropertiesRequest(
                            cdCMA = fragment.cdCMA ?: ""
                        )
                    )
                }
            }

            else -> {
                // Uninitialized and Fail states only dismiss the dialog.
                withContext(MyDispatchers.main) {
                    fragment.hideProgressDialog()
                }
            }
        }
    }
}
