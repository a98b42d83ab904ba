/*
 * Turns each name edit into an updateCMAName call on the view model, paired with the CMA
 * properties currently held in a Compose State.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.compose.runtime.State
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

class CmaNameUpdateAction(
    private val cmaDataViewModel: CMADataViewModel,
    private val cmaState: State<CMAPropertiesResponse?>
) : (String) -> Unit {
    override fun invoke(name: String) {
        // When the state holds null, a default-constructed CMAPropertiesResponse is passed
        // instead.
        cmaDataViewModel.updateCMAName(
            name,
            cmaState.value ?: CMAPropertiesResponse()
        )
    }
}
