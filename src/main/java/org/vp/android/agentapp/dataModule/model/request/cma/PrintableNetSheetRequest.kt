/*
 * Request that carries only a required cdCMA identifier string.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class PrintableNetSheetRequest(
    val cdCMA: String
) : BaseRequest()
