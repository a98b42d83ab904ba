/*
 * Holds cdDMPackage and a single cdDoc, both nullable and null by default, extending BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DeleteDocumentFromUserPackageRequest(
    val cdDMPackage: String? = null,
    val cdDoc: String? = null
): BaseRequest()
