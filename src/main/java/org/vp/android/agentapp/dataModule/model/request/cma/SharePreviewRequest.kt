/*
 * Request that pairs a cdCMA with a device string, both required.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class SharePreviewRequest(val cdCMA: String, val device: String) : BaseRequest()
