/*
 * Request that adds only a required package code to BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class ListDocumentsFromPackageRequest(
    val cdDMPackage: String,
) : BaseRequest()
