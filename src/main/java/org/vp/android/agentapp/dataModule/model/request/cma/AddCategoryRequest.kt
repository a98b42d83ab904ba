/*
 * Request body holding one optional, mutable category string that defaults to null.
 */
package org.vp.android.agentapp.dataModule.model.request.cma

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class AddCategoryRequest(
    var category: String? = null
) : BaseRequest()
