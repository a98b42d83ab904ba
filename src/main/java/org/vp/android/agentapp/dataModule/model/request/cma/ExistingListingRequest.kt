/*
 * Request with a required cdCMA, where cdMLS and cdProperty each default to null when omitted.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class ExistingListingRequest(
    val cdCMA: String,
    val cdMLS: String? = null,
    val cdProperty: String? = null
) : BaseRequest()
