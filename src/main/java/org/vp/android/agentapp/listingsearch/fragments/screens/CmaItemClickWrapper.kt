/*
 * Wraps a CMAS click callback as a Function1 object that passes each call on to onItemClick.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.CMAS

class CmaItemClickWrapper(private val onItemClick: (CMAS) -> Unit) : Function1<CMAS, Unit> {
    override fun invoke(it: CMAS) {
        onItemClick(it)
    }

}
