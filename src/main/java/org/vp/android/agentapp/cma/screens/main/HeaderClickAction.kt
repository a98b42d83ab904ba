/*
 * Turns a header click into a view-model call. Each click launches a coroutine in the given scope,
 * which asks the view model to expand or collapse that header. If no properties are loaded, an
 * empty response is passed.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class HeaderClickAction(
    private val coroutineScope: CoroutineScope,
    private val cmaMainScreenViewModel: CMAMainScreenViewModel,
    private val cmaProperties: State<Async<CMAPropertiesResponse>>
) : (String) -> Unit {
    override fun invoke(headerId: String) {
        // The state is read inside the coroutine, so it uses whatever value is current when the
        // coroutine runs.
        coroutineScope.launch {
            cmaMainScreenViewModel.expandOrCollapse(headerId, cmaProperties.value() ?: CMAPropertiesResponse())
        }
    }
}
