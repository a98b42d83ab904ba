/*
 * Request carrying one optional folder code, which is null unless set.
 */
package org.vp.android.agentapp.dataModule.model.request.documents

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class GetTypesAndValuesRequest(
    val cd_Folder: String? =null,
): BaseRequest()
