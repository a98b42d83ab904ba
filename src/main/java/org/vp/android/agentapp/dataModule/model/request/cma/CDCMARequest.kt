/*
 * Data class request with an optional cdCMA value that stays null when omitted.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class CDCMARequest(
    val cdCMA: String? = null
) : BaseRequest()
