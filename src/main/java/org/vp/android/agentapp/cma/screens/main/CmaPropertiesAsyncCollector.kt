/*
 * Turns each state of an asynchronous CMA properties result into progress-dialog changes on the
 * given fragment, switching to the main dispatcher for every UI call. On success it hides the
 * dialog and asks the fragment's view model to load CMA properties for the fragment's cdCMA.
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

internal class CmaPropertiesAsyncCollector(
    private val fragment: CMAMainFragment,
) : FlowCollector<Async<CMAPropertiesResponse>> {
    override suspend fun emit(value: Async<CMAPropertiesResponse>) {
        when (value) {
            is Loading -> withContext(MyDispatchers.main) { fragment.showProgressDialog() }
            is Success -> withContext(MyDispatchers.main) {
                fragment.hideProgressDialog()
                // A null cdCMA is sent as an empty string, so the request still goes out.
                fragment.cmaMainScreenViewModel.cmaProperties(
                    request = CMAPropertiesRequest(fragment.cdCMA ?: "")
                )
            }
            else -> withContext(MyDispatchers.main) {
                fragment.hideProgressDialog()
            }
        }

    }
}
