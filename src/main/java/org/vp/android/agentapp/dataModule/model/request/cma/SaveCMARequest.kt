/*
 * Request with a required cdCMA, where cdMLSList and CMAC_NM_CMA are var and so can be set after
 * construction.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class SaveCMARequest(
    val cdCMA: String,
    val cd_Contact: String? = null,
    var cdMLSList: String? = null,
    var CMAC_NM_CMA: String? = null
) : BaseRequest()
