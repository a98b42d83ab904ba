/*
 * Request that pairs a required cdCMA with a required pdfTemplates string.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class GenerateCMARequest(
    val cdCMA: String,
    val pdfTemplates: String
) : BaseRequest()
