/*
 * Request body for adding a package; nmPackage stays null unless set.
 */
package org.vp.android.agentapp.dataModule.model.request.packages

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class AddPackageRequest(
    var nmPackage: String? = null

) : BaseRequest()
