/*
 * Turns a title click into a callback with a first name, a last name and the current properties.
 * Each name is the CC field when it is non-empty, and otherwise the prospect field. For example,
 * CC_FIRSTNAME "" with a prospect first name "A" passes "A".
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class TitleClickAction(
    private val onTitleClick: (firstName: String, lastName: String, cmaProperties: CMAPropertiesResponse) -> Unit,
    private val cmaProperties: State<Async<CMAPropertiesResponse>>
) : () -> Unit {
    override fun invoke() {
        onTitleClick.invoke(
            if ((cmaProperties.value()?.CC_FIRSTNAME?.length ?: 0) > 0) cmaProperties.value()?.CC_FIRSTNAME ?: ""
            else cmaProperties.value()?.CMAC_PROSPECT_FIRSTNAME.let {
                // let runs even when the chain is null, so a missing prospect name or missing
                // properties becomes an empty string.
                if (it == null) ""
                else it
            },
            if ((cmaProperties.value()?.CC_LASTNAME?.length ?: 0) > 0) cmaProperties.value()?.CC_LASTNAME ?: ""
            else cmaProperties.value()?.CMAC_PROSPECT_LASTNAME.let {
                if (it == null) ""
                else it
            },
            cmaProperties.value() ?: CMAPropertiesResponse()
        )
    }
}
