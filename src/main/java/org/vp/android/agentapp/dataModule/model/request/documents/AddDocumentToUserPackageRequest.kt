/*
 * Pairs cdDMPackage with cdDocs, both nullable and null unless given, as a BaseRequest subtype.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class AddDocumentToUserPackageRequest(
    val cdDMPackage: String? = null,
    val cdDocs: String? = null

): BaseRequest()
