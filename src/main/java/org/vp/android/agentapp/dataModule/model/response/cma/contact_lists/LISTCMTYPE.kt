/*
 * Serializable name/value pair whose fields become null when absent from input.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.contact_lists

import kotlinx.serialization.Serializable

@Serializable
data class LISTCMTYPE(
    val LIST_NAME: String? = null,
    val LIST_VALUE: String? = null,
)
