/*
 * Wraps a play-video callback as a function object that passes on the CMAPropertiesResponse it
 * gets on each call.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

class PlayVideoClickAction(private val onPlayVideoClick: (CMAPropertiesResponse) -> Unit) :
    (CMAPropertiesResponse) -> Unit {

        override fun invoke(response: CMAPropertiesResponse) {
            onPlayVideoClick(response)
        }
    }
