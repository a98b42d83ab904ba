/*
 * Request that pairs a required cdMLSList string with a required name.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class CreateCMARequest(
    val cdMLSList: String,
    val name: String
) : BaseRequest()
