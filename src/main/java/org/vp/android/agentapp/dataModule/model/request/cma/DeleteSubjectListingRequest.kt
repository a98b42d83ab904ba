/*
 * Request that wraps one required cdCMA string on top of BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class DeleteSubjectListingRequest(
    val cdCMA: String
) : BaseRequest()
