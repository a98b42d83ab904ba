/*
 * Request that carries a single required, non-null cdCMA string.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class CMAPropertiesRequest(
    val cdCMA: String
) : BaseRequest()
