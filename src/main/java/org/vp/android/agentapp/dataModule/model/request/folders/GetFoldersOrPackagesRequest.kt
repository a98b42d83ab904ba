/*
 * Declares no fields of its own, so whatever it carries comes from BaseRequest.
 */
package org.vp.android.agentapp.dataModule.model.request.folders

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

class GetFoldersOrPackagesRequest : BaseRequest()
