/*
 * Request that carries one required free-text string in its text field.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class TaxProperySearchRequest(
    val text: String
) : BaseRequest()
