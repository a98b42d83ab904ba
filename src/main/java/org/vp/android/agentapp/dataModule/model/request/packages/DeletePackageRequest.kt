/*
 * Request body for deleting a package; cdDMPackage defaults to null.
 */
package org.vp.android.agentapp.dataModule.model.request.packages

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DeletePackageRequest(
    var cdDMPackage: String? = null

) : BaseRequest()
