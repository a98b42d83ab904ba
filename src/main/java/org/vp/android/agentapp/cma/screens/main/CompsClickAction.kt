/*
 * Turns a comps callback into a no-argument action. On each call it passes the current properties
 * from the observed state, or a default-constructed response when the Async holds no value.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class CompsClickAction(
    private val onCompsClick: (cmaProperties: CMAPropertiesResponse) -> Unit,
    private val cmaProperties: State<Async<CMAPropertiesResponse>>
) : () -> Unit {
    override fun invoke() {
        onCompsClick.invoke(cmaProperties.value() ?: CMAPropertiesResponse())
    }

}
