/*
 * Request body whose cd_Contact defaults to an empty string rather than null.
 */
package org.vp.android.agentapp.dataModule.model.request.save_contact

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class AddCellRequest(

    var cd_Contact: String? = ""

) : BaseRequest()
