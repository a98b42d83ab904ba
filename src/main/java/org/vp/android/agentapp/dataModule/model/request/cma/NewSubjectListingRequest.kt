/*
 * Request that wraps a single required, non-null cdCMA string.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class NewSubjectListingRequest(
    val cdCMA: String
) : BaseRequest()
