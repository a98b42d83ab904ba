/*
 * Request that carries its netSheet content as one required string.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class NetSheetRecalculateRequest(
    val netSheet: String
) : BaseRequest()
