/*
 * Nullable server reply fields, all defaulting to null, plus a CallerKey tag.
 */
package org.vp.android.agentapp.dataModule.model.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Action2OkResponse(
    val OK: String? = null,
    val status: String? = null,
    val msg: String? = null
) {
    /**
     * Starts as CallerKey.none; callers assign it after the object is built.
     */
    @Contextual
    @Transient
    var callerKey: CallerKey = CallerKey.none
}
